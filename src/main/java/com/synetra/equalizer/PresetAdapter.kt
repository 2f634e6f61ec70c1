/*
 * Backs the preset list in LoadEqualizerPresetDialog with its own mutable copy of the presets.
 * Each row shows a preset's name, and tapping the row passes that preset to onSelect. Tapping the
 * row's delete control removes the preset from the copy, animates the row away, and then passes it
 * to onDelete so the caller can update storage.
 */
package com.synetra.equalizer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synetra.equalizer.databinding.DialogEqualizerPresetItemBinding

internal class PresetAdapter(
    presets: List<EqualizerPreset>,
    private val onSelect: (EqualizerPreset) -> Unit,
    private val onDelete: (EqualizerPreset) -> Unit
) :
    RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    /**
     * The list is copied so rows can be removed without changing the caller's list.
     */
    private val items: MutableList<EqualizerPreset> = presets.toMutableList()

    inner class PresetViewHolder(
        private val binding: DialogEqualizerPresetItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(
            item: EqualizerPreset
        ) {
            binding.name.text = item.name
            binding.root.setOnClickListener { onSelect(item) }
            binding.delete.setOnClickListener {
                // The position can be NO_POSITION while the row is being removed or rebound, and
                // in that case the tap is ignored rather than removing at an invalid index.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The list is changed before notifyItemRemoved so that getItemCount already
                // reflects the removal when RecyclerView queries it.
                items.remove(item)
                notifyItemRemoved(position)
                onDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DialogEqualizerPresetItemBinding.inflate(layoutInflater, parent, false)
        return PresetViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
