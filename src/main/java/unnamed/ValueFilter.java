/*
 * Predicate whose result depends only on TrashHolder.loadState: states 1 and 2 pass, while 0 and
 * any other state reject.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import com.lorlebex.antivirus.similar.activity.Similar4Activity;

public class ValueFilter implements Predicate {
    public ValueFilter(Similar4Activity activity){

    }
    @Override
    public boolean test(Object t){
        // Each element must be a Long, otherwise the cast throws ClassCastException before the
        // state is checked.
        Long value = (Long)t;
            switch (TrashHolder.loadState){
                case 0:
                    return false;
                case 1:
                case 2:
                    return true;
                default:
                    return false;
            }
    }
}
