package com.gb.android.adj.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.gb.android.adj.R;

public class DrawableUtils {

	/**
	 * The image at url, or null when it can't be downloaded or decoded.
	 */
	public static Bitmap loadImageFromNetwork(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shows the bitmap in the view, turned a quarter when rotate is set, and scaled to the view's
	 * width once the view has one.
	 */
	public static void rotateAndScale(Activity activity, ImageView imageView, Bitmap bitmap, boolean rotate) {
		Matrix matrix = new Matrix();
		if (rotate) {
			matrix.postRotate(90);
		}
		int width = rotate ? bitmap.getHeight() : bitmap.getWidth();
		if (imageView.getWidth() > 0 && width > 0) {
			float scale = (float) imageView.getWidth() / width;
			matrix.postScale(scale, scale);
		}
		imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	public static void makeItAppearSmoothly(Activity activity, ImageView imageView) {
		imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_in));
	}

	public static byte[] bitmapToByteArry(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static byte[] drawableToByteArry(Drawable drawable) {
		return bitmapToByteArry(((BitmapDrawable) drawable).getBitmap());
	}

	/**
	 * Drops the drawables' callbacks down the view tree, so the destroyed activity can be freed.
	 */
	public static void unbindDrawables(Activity activity, View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			((ImageView) view).getDrawable().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(activity, group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
