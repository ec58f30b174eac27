/*
 * Shows a round menu: a centre child sits in the middle and item views sit evenly on a circle
 * around it. setMenuItemIconsAndTexts rebuilds the item views and records them in items, and
 * onMeasure and onLayout use that list to tell items from every other child. onMeasure gives each
 * child an exact square size, a fixed share of the smaller side, and onLayout then centres each
 * child on its point. Taps on items and on the centre all go to the one listener, which is read
 * only when a tap happens, so it may be set before or after the items.
 */
package com.hq128.chatuidemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's round menu: the child with id id_circle_menu_item_center sits in the middle
 * and the items set by setMenuItemIconsAndTexts sit on a circle around it, the first at the top,
 * the others clockwise.
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * itemClick receives the tapped item view and its index in the icons array; itemCenterClick
     * receives the centre view.
     */
    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    /** An item's side and the centre's side, as parts of the circle's diameter. */
    private static final float ITEM_PART = 1 / 4f;
    /**
     * For a 600 px diameter, each item is 150 px square and the centre is 200 px square.
     */
    private static final float CENTER_PART = 1 / 3f;

    /**
     * Item views in icon order; an item's index here is both its click position and its slot on
     * the circle.
     */
    private final List<View> items = new ArrayList<>();
    /**
     * While null, taps are ignored.
     */
    private OnMenuItemClickListener listener;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up only after inflation, when the XML children exist; without a child of that id
        // the centre gets no click handler.
        View center = findViewById(R.id.id_circle_menu_item_center);
        if (center != null) {
            center.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemCenterClick(v);
                    }
                }
            });
        }
    }

    /**
     * Replaces the items: one per icon, the icon above its text.
     */
    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        // Removes only the earlier item views, so the centre child from XML stays.
        for (View item : items) {
            removeView(item);
        }
        items.clear();
        // The item count follows icons, which must not be null; a null or shorter texts array
        // gives the extra items an empty label.
        for (int i = 0; i < icons.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(getContext());
            image.setImageResource(icons[i]);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Height 0 with weight 1 lets the icon take whatever height the single-line text
            // leaves.
            item.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            TextView text = new TextView(getContext());
            text.setText(texts != null && i < texts.length ? texts[i].trim() : "");
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            item.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The loop index is copied into a final local so each click handler keeps its own
            // position.
            final int pos = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(v, pos);
                    }
                }
            });
            items.add(item);
            addView(item);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified dimension takes the other one's size, so the layout comes out square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        setMeasuredDimension(width, height);
        int diameter = Math.min(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child not in items is sized as the centre; in a 600x800 layout the diameter is
            // 600, so items are 150 px and other children 200 px.
            int side = (int) (diameter * (items.contains(child) ? ITEM_PART : CENTER_PART));
            int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            child.measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // For a 600 px diameter the radius is 300 - 75 = 225, so a 150 px item centred 225 px out
        // reaches exactly 300 px.
        int diameter = Math.min(getWidth(), getHeight());
        // Item centres lie on this circle, so the items touch the layout's edge.
        float radius = diameter / 2f - diameter * ITEM_PART / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = cx;
            int y = cy;
            int index = items.indexOf(child);
            if (index >= 0) {
                // The angle starts at -90 degrees, which is straight up in screen coordinates;
                // with 4 items the angles are -90, 0, 90 and 180, placing them at the top, right,
                // bottom and left.
                double angle = Math.toRadians(-90 + 360.0 * index / items.size());
                x = (int) Math.round(cx + radius * Math.cos(angle));
                y = (int) Math.round(cy + radius * Math.sin(angle));
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres the measured box on (x, y); children that are not items stay at (cx, cy).
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
