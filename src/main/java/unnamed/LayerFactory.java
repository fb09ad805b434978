package unnamed;

/**
 * Builds a Content object from an EffectContext and layer data.
 */
public interface LayerFactory {

  Content createLayer(EffectContext ctx, ContentLayer data);
}
