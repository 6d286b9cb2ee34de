/*
 * Binds a list of maps to rows like the stock SimpleAdapter. Image values given as strings are
 * loaded through the Universal Image Loader with a placeholder, and the row count is capped the
 * same way as in ChallengeAdapter. getView fetches the inflater and reuses convertView when one is
 * given. bindItemView then walks the from/to pairs, preferring the ViewBinder, then filling
 * checkables, text, and images from resource ids, bitmaps or URLs. Errors are printed and leave
 * the row partly bound.
 */
package com.galvolor.old.challenge;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvolor.android.R;
import com.galvolor.data.LoginController;

import java.util.List;
import java.util.Map;

public class ImageSimpleAdapter extends SimpleAdapter{

	/**
	 * Assigned at the start of every getView; inflateItemView relies on it being set there first.
	 */
	LayoutInflater inflater;
	/**
	 * Parallel to fromKeys: toIds[i] receives the value stored under fromKeys[i], so fromKeys must
	 * be at least as long as toIds.
	 */
	int[] toIds;
	List items;
	String[] fromKeys;		
	int layoutResource;
	/**
	 * displayMode 0 and listType 1 drive the same row caps as ChallengeAdapter.getCount.
	 */
	int displayMode, viewFlag, listType;
	Context context;
	LoginController userSession;
	String currentUserId;

	public ImageSimpleAdapter(Context context,
			List items,
			int resource,
			String[] from, 
			int[] to, int displayMode, int viewFlag, int listType, String currentUserId) {
		super(context, items, resource, from, to);
		layoutResource = resource;
		this.items = items;
		this.fromKeys = from;
		this.toIds = to;
		this.context=context;
		this.displayMode=displayMode;
		this.viewFlag=viewFlag;
		this.listType=listType;
		this.userSession = LoginController.getInstance(context);
		this.currentUserId = currentUserId;
	}

	private View inflateItemView(int position, View convertView,
			ViewGroup parent, int layoutResource) {
		// A recycled row is rebound in place; only a missing one is inflated, and it is not
		// attached to the parent, because the list adds it itself.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResource, parent, false);
		}
		bindItemView(position, convertView);
		return convertView;
	}

	

	private void bindItemView(int position, View view) {

		try{
			// Entries must be Maps. A null entry returns early, so a recycled row keeps the values
			// of whatever row it last showed.
			final Map dataSet = (Map) items.get(position);
			if (dataSet == null) {
				return;
			}

			final ViewBinder binder = super.getViewBinder();
			final int[] viewIds = toIds;
			final int count = viewIds.length;

			for (int i = 0; i < count; i++) {
				final View v = view.findViewById(viewIds[i]);
				if (v != null) {
					final Object data = dataSet.get(fromKeys[i]);
					// A null value binds as "", and so does a toString that returns null.
					String text = data == null ? "" : data.toString();
					if (text == null) {
						text = "";
					}

					boolean bound = false;
					// A ViewBinder returning true takes over this view and skips the default
					// binding.
					if (binder != null) {
						bound = binder.setViewValue(v, data, text);
					}

					if (!bound) {
						// For a Checkable view a Boolean sets the checked state, and a checkable
						// TextView otherwise gets text. Any other case throws, and the catch at
						// the end stops binding the remaining views.
						if (v instanceof Checkable) {
							if (data instanceof Boolean) {
								((Checkable) v).setChecked(((Boolean) data).booleanValue());
							} else if (v instanceof TextView) {
								setViewText((TextView) v, text);
							} else {
								throw new IllegalStateException(
										v.getClass().getName()
										+ " should be bound to a Boolean, not a "
										+ (data == null ? "<unknown type>" : data
												.getClass()));
							}
						} else if (v instanceof TextView) {
							setViewText((TextView) v, text);
						} else if (v instanceof ImageView) {
							// An Integer is treated as a drawable resource id and a Bitmap is set
							// directly; anything else goes to the overridden setViewImage as a URL
							// string, "" when the value is null.
							if (data instanceof Integer) {
								setViewImage((ImageView) v,
										((Integer) data).intValue());
							} else if (data instanceof Bitmap) {
								setViewBitmap((ImageView) v, (Bitmap) data);
							} else {
								setViewImage((ImageView) v, text);
							}
						} else {
							throw new IllegalStateException(
									v.getClass().getName() + " is not a "
											+ " view that can be bounds by this SimpleAdapter");
						}
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}

	private void setViewBitmap(ImageView imageView, Bitmap bitmap) {
		try{
			imageView.setImageBitmap(bitmap);
		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public int getCount() {
		// Example: 5 items in displayMode 0 give 3, and logged out with listType 1 gives 0. No row
		// is swapped for a view-more entry here, so a capped list shows all three items.
		int size = items.size();
		try{
			if(userSession.isLoggedIn() || listType !=1){
				if(items.size() >= 3 && displayMode == 0){
					size = 3;
				}
			}else{
				size=0;
			}
		}catch(Exception e){e.printStackTrace();}

		return size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		return inflateItemView(position, convertView, parent, layoutResource);
	}

	@Override
	public void setViewImage(ImageView imageview, String url) {
		try{
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The placeholder shows while loading, for an empty URI and on failure. Images are
			// cached in memory and on disk, EXIF orientation is applied, and RGB_565 stores two
			// bytes per pixel instead of four.
			DisplayImageOptions options22 = new DisplayImageOptions.Builder().
					showImageOnLoading(R.drawable.placeholder) 
					.showImageForEmptyUri(R.drawable.placeholder)
					.showImageOnFail(R.drawable.placeholder) 
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
					.build();
			// If the app has not configured the loader, it is initialised on first use with the
			// library's default configuration.
			if (!imageLoader.isInited()) {
				imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this.context));
			}		
			imageLoader.displayImage(url, imageview, options22, new ImageLoadListener(this));
		}catch(Exception e){e.printStackTrace();}    
	}
}
