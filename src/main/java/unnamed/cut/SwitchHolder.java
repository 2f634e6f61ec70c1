package unnamed;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.synetra.equalizer.store.PresetDatabase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonIOException;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

// The kind field selects which of the implemented roles this instance plays.
public final class SwitchHolder implements Supplier, NodeListener, Loader, Creator, Getter,
		Holder, Closer, Visitor, Resetter, Cleaner, ActivityResultHandler {

	public static volatile SwitchHolder instance;
	public static final String[] dataProjection;
	public static final Pool pool = new Pool(5);

	public final int kind;
	public Object delegate;

	@Override
	public void onActivityResult(Object result) {
		ActivityResult activityResult = (ActivityResult) result;
		androidx.fragment.app.x fragmentManager = (androidx.fragment.app.x) delegate;
		PendingRequest request = (PendingRequest) fragmentManager.G.pollLast();
		if (request == null) {
			Log.w("FragmentManager", "No Activities were started for result for " + this);
		} else {
			String who = request.who;
			int requestCode = request.requestCode;
			Fragment fragment = fragmentManager.c.c(who);
			if (fragment == null) {
				Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
			} else {
				fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
			}
		}
	}

   @Override
   public Task onSettings(Object settings) {
      AppSettings appSettings = (AppSettings)settings;
      SettingsHolder holder = (SettingsHolder)this.delegate;
      Task task;
      if (appSettings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
         task = Tasks.forResult(null);
      } else {
         CrashReporter reporter = (CrashReporter)holder.reporter;
         ReportingSettings defaults = CrashReporter.defaultSettings;
         reporter.begin();
         reporter.reports.send(null, (EnvironmentState)reporter.environment.state);
         reporter.completion.complete(null);
         task = Tasks.forResult(null);
      }

      return task;
   }

   @Override
   public boolean onNodeRemoved(Node node) {
      NodeHost host = (NodeHost) delegate;
      boolean handled = false;
      if (node != host.rootNode) {
         host.openedNodeId = ((NodeWrapper) node).item.id;
         NodeListener listener = host.listener;
         if (listener != null) {
            handled = listener.onNodeRemoved(node);
         }
      }

      return handled;
   }

	public SwitchHolder(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

   public SwitchHolder(Context context) {
      this.kind = 22;
      DatabaseCompanion companion = PresetDatabase.companion;
      PresetDatabase database = PresetDatabase.instance;
      if (database == null) {
         synchronized (companion) {
            Context applicationContext = context.getApplicationContext();
            database = (PresetDatabase)Factories.databaseBuilder(applicationContext, PresetDatabase.class, "preset_database").build();
            PresetDatabase.instance = database;
         }
      }

      this.delegate = database;
   }

   static {
      String[] projection = new String[]{"_data"};
      dataProjection = projection;
   }

   public SwitchHolder(int kind) {
      this.kind = kind;
      switch(kind) {
      case 2: {
         int level = SdkInfo.level;
         CoroutineFactory[] factories = new CoroutineFactory[]{PreferencesSerializer.KIND_18, pool};
         CompositeFactory composite = new CompositeFactory(factories);
         Charset charset = Encodings.charset;
         this.delegate = composite;
         return;
      }
      case 6:
         this.delegate = new AtomicInteger(0);
         return;
      case 8:
         this.delegate = new ArrayDeque(0);
         return;
      case 9:
         this.delegate = new ObjectPool(0);
         return;
      case 15:
         this.delegate = new Intent("android.intent.action.VIEW");
         return;
      case 16:
         this.delegate = new TaskQueue(1);
         return;
      case 17: {
         Looper looper = Looper.getMainLooper();
         this.delegate = HandlerFactory.fromLooper(looper);
         return;
      }
      case 18: {
         NodeOrder order = CoreUtils.nodeOrder;
         this.delegate = new DepthSortedSet(order);
         return;
      }
      case 27:
         this.delegate = null;
         return;
      case 28:
         this.delegate = new ProgressListener(8);
         return;
      default:
         this.delegate = new CopyOnWriteArrayList();
         return;
      }
   }

   public SwitchHolder(TextView textView) {
      this.kind = 20;
      this.delegate = new TextViewHelper(textView);
   }

   public SwitchHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.kind = 29;
      Object clip;
      if (Build.VERSION.SDK_INT >= 25) {
         clip = new UriClip(contentUri, description, linkUri);
      } else {
         clip = new Request(contentUri, description, linkUri, 28);
      }

      this.delegate = clip;
   }

   public void addNode(SortNode node) {
      boolean detached;
      if (node.isAttached()) {
         detached = false;
      } else {
         detached = true;
      }

      String message;
      if (detached) {
         message = "DepthSortedSet.add called on an unattached node".toString();
         Diagnostics.warn(message);
      }

      ((DepthSortedSet)this.delegate).add(node);
   }

	@Override
	public Object apply() {
		return (Applied) this.delegate;
	}

	public CustomTabIntent buildCustomTabIntent() {
		Intent intent = (Intent) this.delegate;
		if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
			Bundle bundle = new Bundle();
			bundle.putBinder("android.support.customtabs.extra.SESSION", null);
			intent.putExtras(bundle);
		}

		intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		intent.putExtras(new Bundle());
		intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
		String acceptLanguage = LocaleUtils.acceptLanguage();
		if (!TextUtils.isEmpty(acceptLanguage)) {
			Bundle bundle;
			if (intent.hasExtra("com.android.browser.headers")) {
				bundle = intent.getBundleExtra("com.android.browser.headers");
			} else {
				bundle = new Bundle();
			}

			if (!bundle.containsKey("Accept-Language")) {
				bundle.putString("Accept-Language", acceptLanguage);
				intent.putExtra("com.android.browser.headers", bundle);
			}
		}

		return new CustomTabIntent(18, intent);
	}

	@Override
	public Object create() {
		return new SourceBuilder((SourceConfig) ((ConfigPair) this.delegate).source, (Request) ((ConfigPair) this.delegate).request);
	}

	public synchronized void recycle(Poolable poolable) {
		poolable.first = null;
		poolable.second = null;
		((ArrayDeque) this.delegate).offer(poolable);
	}

	@Override
	public Object fail() {
		throw new JsonIOException((String) this.delegate);
	}

   public boolean removeNode(SortNode node) {
      boolean detached;
      if (node.isAttached()) {
         detached = false;
      } else {
         detached = true;
      }

      String message;
      if (detached) {
         message = "DepthSortedSet.remove called on an unattached node".toString();
         Diagnostics.warn(message);
      }

      return ((DepthSortedSet)this.delegate).remove(node);
   }

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		switch (this.kind) {
			case 7: {
				SheetDialog dialog = (SheetDialog) this.delegate;
				InsetsListener previous = dialog.insetsListener;
				if (previous != null) {
					dialog.behavior.k0.remove(previous);
				}

				(dialog.insetsListener = new InsetsListener(dialog.bottomSheet, insets)).setWindow(dialog.getWindow());
				BottomSheetBehavior behavior = dialog.behavior;
				InsetsListener listener = dialog.insetsListener;
				ArrayList callbacks = behavior.k0;
				if (!callbacks.contains(listener)) {
					callbacks.add(listener);
				}

				return insets;
			}
			default: {
				n85 impl = insets.a;
				CoordinatorLayout layout = (CoordinatorLayout) this.delegate;
				if (!Objects.equals(layout.z, insets)) {
					layout.z = insets;
					boolean drawStatusBar = false;
					if (insets.getSystemWindowInsetTop() > 0) {
						drawStatusBar = true;
					}

					layout.A = drawStatusBar;
					boolean willNotDraw;
					if (drawStatusBar || layout.getBackground() != null) {
						willNotDraw = false;
					} else {
						willNotDraw = true;
					}

					layout.setWillNotDraw(willNotDraw);
					if (!impl.isConsumed()) {
						int childCount = layout.getChildCount();

						for (int index = 0; index < childCount; ++index) {
							View child = layout.getChildAt(index);
							WeakHashMap viewMap = i45.a;
							if (child.getFitsSystemWindows() && ((ck0) child.getLayoutParams()).a != null && impl.isConsumed()) {
								break;
							}
						}
					}

					layout.requestLayout();
				}

				return insets;
			}
		}
	}

   @Override
   public ResourceLoader createLoader(Request factory) {
      ResourceLoader loader;
      switch (this.kind) {
      case 5:
         loader = new AssetLoader(0, (AssetManager)this.delegate, this);
         break;
      case 16:
         loader = new QueueLoader(1, (TaskQueue)this.delegate);
         break;
      default:
         loader = new ListenerLoader((ProgressListener)this.delegate);
      }

      return loader;
   }

	@Override
	public DataFetcher createFetcher(AssetManager manager, String path) {
		return new AssetUriFetcher(manager, path, 0);
	}

	@Override
	public void onNodeChanged(Node node, boolean allClosing) {
		if (node instanceof NodeWrapper) {
			((NodeWrapper)node).parent.root().close(false);
		}

		NodeListener listener = ((NodeHost)this.delegate).listener;
		if (listener != null) {
			listener.onNodeChanged(node, allClosing);
		}

	}

	@Override
	public Object get() {
		Value value = (Value) ((ValueHolder) this.delegate).value;
		Checks.checkNotNull(value);
		return value;
	}

	@Override
	public Cursor queryThumbnail(Uri uri) {
		String imageId = uri.getLastPathSegment();
		String[] selectionArgs = new String[]{imageId};
		return ((ContentResolver) this.delegate).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 18:
				return ((DepthSortedSet) this.delegate).toString();
			default:
				return super.toString();
		}
	}
}
