/*
 * Suspend helpers that track pointers inside a Compose AwaitPointerEventScope. awaitPointerUp
 * follows one pointer, switching to another pressed pointer when it lifts, and returns when it
 * moves or the last pointer lifts. awaitPointersUntil loops over it and passes each movement to a
 * callback, while awaitPointerUpOrNull waits out the long-press timeout instead. Each helper
 * returns null or false unless the given pointer is pressed in currentEvent.
 */
@file:JvmName("PointerTimeouts")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

@JvmField
val TOUCH_SLOP: Float = 0.125f / 18f


suspend fun AwaitPointerEventScope.awaitPointerUp(
	pointerId: PointerId
): PointerInputChange? {
	if( currentEvent.hasPointerWithId(pointerId) )
		return null
	var pointer = pointerId
	while( true ) {
		val event = awaitPointerEvent()
		val change = event.changes.firstOrNull { it.id == pointer } ?: return null
		if( change.changedToUpIgnoreConsumed() ) {
			// follow another pressed pointer once the tracked one is lifted
			val otherDown = event.changes.firstOrNull { it.pressed }
				?: return change.takeUnless { it.isConsumed }
			pointer = otherDown.id
		}
		else if( change.positionChangeIgnoreConsumed() != Offset.Zero )
			return change.takeUnless { it.isConsumed }
	}
}


suspend fun AwaitPointerEventScope.awaitPointerUpOrNull(
	pointerId: PointerId
): PointerInputChange? {
	if( currentEvent.hasPointerWithId(pointerId) )
		return null
	val initialDown = currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
	var latest: PointerInputChange? = null
	var currentDown = initialDown
	val timeoutMillis = viewConfiguration.longPressTimeoutMillis
	return try {
		// This is the scope's own withTimeout, which throws
		// PointerEventTimeoutCancellationException when it expires. That turns a press held past
		// the long-press timeout into a non-null result, while every break path returns null.
		withTimeout( timeoutMillis ) {
			while( true ) {
				val event = awaitPointerEvent()
				val change = event.changes.firstOrNull { it.id == currentDown.id } ?: break
				if( change.isConsumed )
					break
				if( change.changedToUpIgnoreConsumed() ) {
					val otherDown = event.changes.firstOrNull { it.pressed } ?: break
					currentDown = otherDown
					latest = otherDown
				}
			}
		}
		null
	} catch( _: PointerEventTimeoutCancellationException ) {
		// latest is the pointer adopted after the first one lifted, if there was one; otherwise
		// the original down change is returned.
		latest ?: initialDown
	}
}


suspend fun AwaitPointerEventScope.awaitPointersUntil(
	pointerId: PointerId,
	predicate: (PointerInputChange) -> Unit
): Boolean {
	var cursor = awaitPointerUp( pointerId ) ?: return false
	while( !cursor.changedToUpIgnoreConsumed() ) {
		predicate( cursor )
		// After a movement the pointer is still pressed, so the entry check in awaitPointerUp
		// passes and tracking continues.
		cursor = awaitPointerUp( cursor.id ) ?: return false
	}
	return true
}


// True when the pointer with this id is missing from the event or is no longer pressed.
fun PointerEvent.hasPointerWithId( pointerId: PointerId ): Boolean =
	changes.firstOrNull { it.id == pointerId }?.pressed != true
