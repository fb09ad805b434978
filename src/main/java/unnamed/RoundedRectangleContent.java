/*
 * Builds and caches the outline of an animated rounded rectangle. The constructor creates
 * position, size and corner radius animations, adds them to the layer and listens to them; any
 * change calls onValuesChanged, which marks the cached path stale and invalidates the drawable.
 * getPath rebuilds the outline only when stale, then applies the collected trim paths. Trims take
 * effect only once setContents has collected them, and addValueCallback lets callers override the
 * three animated values.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * Rectangle path that starts in the top right and is drawn clockwise.
 * Its size, corner radius and position can be animated.
 */
public class RoundedRectangleContent implements KeyframeAnimation.Listener, PathContent, KeyPathElementContent {

    public final String name;
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final KeyframeAnimation<?, PointF> sizeAnimation;
    public final KeyframeAnimation<?, Float> cornerRadiusAnimation;

    /**
     * The same Path and RectF are reused on every rebuild, so each call returns the same Path
     * object, reset and redrawn when values change.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public TrimPathGroup trimPaths = new TrimPathGroup();
    /**
     * True means path already holds the current shape; onValuesChanged sets it false so the next
     * getPath rebuilds.
     */
    public boolean pathDirty;

    public RoundedRectangleContent(AnimatedDrawable drawable, Layer layer,
                                     RectangleShape rectangleShape) {
        this.name = rectangleShape.name;
        this.hidden = rectangleShape.hidden;
        this.drawable = drawable;

        positionAnimation = rectangleShape.position.createAnimation();
        sizeAnimation = rectangleShape.size.createAnimation();
        cornerRadiusAnimation = rectangleShape.cornerRadius.createAnimation();

        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);

        positionAnimation.listeners.add(this);
        sizeAnimation.listeners.add(this);
        cornerRadiusAnimation.listeners.add(this);
    }

    @Override public String getName() {
        return name;
    }

    @Override public void onValuesChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override public Path getPath() {
        if (pathDirty) {
            return path;
        }

        // Reset before rebuilding so the new outline does not append to the previous one.
        path.reset();

        // A hidden rectangle yields an empty path, still cached until a value changes.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // The radius is clamped to half the shorter side: for a 100 by 40 size with radius 30,
        // halfWidth is 50 and halfHeight 20, so radius becomes 20 and the short ends become
        // semicircles with zero-length straight edges.
        float radius = cornerRadiusAnimation == null ? 0f :
                ((FloatKeyframeAnimation) cornerRadiusAnimation).getCurrentValue();
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = positionAnimation.getValue();

        // Drawing starts on the right edge just below the top-right corner's arc and goes down,
        // left, up and back right, with y growing downward.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            // Each arc sweeps 90 degrees inside a square of side 2 times radius in that corner,
            // starting at the angle where the previous straight edge ended, so edges and arcs join
            // without gaps.
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // Trimming runs after the outline is closed, so trims apply to the whole outline rather
        // than a part.
        trimPaths.apply(path);

        pathDirty = true;
        return path;
    }

    @Override public void setContents(List<Content> contentsBefore,
                                      List<Content> contentsAfter) {
        // Only trim contents earlier in the list that trim simultaneously are collected; this
        // content listens to each, so trim changes also trigger a rebuild.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == TrimPathShape.Type.SIMULTANEOUSLY) {
                    trimPaths.contents.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // Properties other than size, position and corner radius are ignored.
        if (property == AnimationProperty.RECTANGLE_SIZE) {
            sizeAnimation.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == AnimationProperty.POSITION) {
            positionAnimation.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == AnimationProperty.CORNER_RADIUS) {
            cornerRadiusAnimation.setValueCallback((ValueCallback<Float>) callback);
        }
    }
}
