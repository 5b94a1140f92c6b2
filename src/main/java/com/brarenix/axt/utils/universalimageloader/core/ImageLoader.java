/*
 * Lazily created, thread-safe single instance of a subclass of the library's loader.
 */
package com.brarenix.axt.utils.universalimageloader.core;

/**
 * The app's name for Universal Image Loader: the library's own loader, as one instance.
 * MyApplication initialises it; "drawable://&lt;id&gt;" shows the drawable with that id.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

	private static volatile ImageLoader instance;

	protected ImageLoader() {
	}

	/**
	 * Double-checked locking; the volatile field makes the constructed instance visible to other
	 * threads. Static methods are hidden, not overridden, so the library's own getInstance keeps a
	 * separate object.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}
}
