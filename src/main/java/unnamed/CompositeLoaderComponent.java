package unnamed;

/**
 * Combines three listener interfaces in one type.
 */
public interface CompositeLoaderComponent extends
    jr0,
    lr0,
    mr0<Object> {

}
