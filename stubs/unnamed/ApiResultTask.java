package unnamed;

/** Stand-in for play-services-base's BaseImplementation.ApiMethodImpl as these files name it. */
public abstract class ApiResultTask<R extends ApiResult, A> {
}
