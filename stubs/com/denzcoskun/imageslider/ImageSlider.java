/*
 * Stands in for com.denzcoskun:ImageSlider's ImageSlider (JitPack only): shows one slide at a time,
 * loaded with Glide; a tap on a slide hands its position to the item click listener when one is set,
 * and otherwise moves to the next slide, as a long press always does. Without slides a tap does nothing.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {

    private final ImageView image;
    private final List<SlideModel> slides = new ArrayList<>();
    private int current;
    private ItemClickListener itemClickListener;

    /** Told which slide was tapped. */
    public interface ItemClickListener {
        void onItemSelected(int position);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            if (itemClickListener != null && !slides.isEmpty()) {
                itemClickListener.onItemSelected(current);
            } else {
                show(current + 1);
            }
        });
        image.setOnLongClickListener(v -> {
            show(current + 1);
            return true;
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        slides.addAll(imageList);
        show(0);
    }

    private void show(int index) {
        if (slides.isEmpty()) {
            return;
        }
        current = index % slides.size();
        Glide.with(this).load(slides.get(current).imageUrl).into(image);
    }
}
