/*
 * Groups three float animations (rotation, scale and opacity) taken from a shape model. It
 * registers each one with the content model and subscribes to them all. A change on any of them is
 * passed to every listener in its own list, which lets the whole group act as one source of
 * change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CompoundKeyframeAnimation implements li, cj.b {
    public final cj<?, Float> rotation;
    public final cj<?, Float> scale;
    public final cj<?, Float> opacity;
    public final List<cj.b> listeners = new ArrayList<>();
    public final boolean hidden;
    public final hl.a type;

    @Override
    public void a(List<li> list, List<li> list2) {
    }

    public CompoundKeyframeAnimation(jl contentModel, hl shapeModel) {
        String name = shapeModel.a;
        this.hidden = shapeModel.f;
        this.type = shapeModel.b;
        // Each animation is created by the matching model property.
        this.rotation = shapeModel.c.a();
        this.scale = shapeModel.d.a();
        this.opacity = shapeModel.e.a();
        contentModel.a(this.rotation);
        contentModel.a(this.scale);
        contentModel.a(this.opacity);
        // Subscribing to all three means a change on any one of them calls b() here.
        this.rotation.a.add(this);
        this.scale.a.add(this);
        this.opacity.a.add(this);
    }

    @Override
    public void b() {
        // Loops by index and forwards the change to each registered listener in the order they
        // were added.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).b();
        }
    }

    public cj<?, Float> getScale() {
        return this.scale;
    }

    public cj<?, Float> getOpacity() {
        return this.opacity;
    }

    public cj<?, Float> getRotation() {
        return this.rotation;
    }
}
