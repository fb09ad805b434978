/*
 * Lottie content for a shape group. The constructor asks each shape model for its content and
 * keeps the non-null ones in order. setContents tells every child which contents come before and
 * after it. drawLayer and transformBounds forward only to children that are LayerDrawers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawn form of a shape group: one content per shape of the group, drawn in order.
 */
public class ShapeContent implements LayerDrawer {
    public final String name;
    public final boolean hidden;
    public final List<Content> contents = new ArrayList<>();
    /**
     * Scratch rectangle reused for each child in transformBounds so no rectangle is allocated per
     * call.
     */
    public final RectF childBounds = new RectF();

    public ShapeContent(LottieDrawable drawable, ContentModel layer, ShapeGroup shapeGroup) {
        this.name = shapeGroup.name;
        this.hidden = shapeGroup.hidden;
        for (int i = 0; i < shapeGroup.shapes.size(); i++) {
            // A shape that yields null has nothing to draw and is left out.
            Content content = shapeGroup.shapes.get(i).createLayer(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Each child sees the contents before it in this group, after the ones before the group.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Copied so that adding this group's children does not change the caller's list.
        List<Content> before = new ArrayList<>(contentsBefore);
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            // Later siblings are passed as a subList view of contents, starting just after this
            // child.
            content.setContents(before, contents.subList(i + 1, contents.size()));
            before.add(content);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        // A hidden group draws nothing, and none of its children are visited.
        if (hidden) {
            return;
        }
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof LayerDrawer) {
                ((LayerDrawer) contents.get(i)).drawLayer(canvas, matrix, alpha);
            }
        }
    }

    @Override
    public void transformBounds(RectF bounds, Matrix matrix, boolean applyParents) {
        // Reset first so the union starts empty; with no LayerDrawer children the bounds stay 0,
        // 0, 0, 0.
        bounds.set(0, 0, 0, 0);
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof LayerDrawer) {
                ((LayerDrawer) contents.get(i)).transformBounds(childBounds, matrix, applyParents);
                bounds.union(childBounds);
            }
        }
    }
}
