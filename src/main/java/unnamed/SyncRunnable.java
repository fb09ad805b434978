package unnamed;

public class SyncRunnable implements Runnable {
    public final ItemContainer.Item first;
    public final ItemContainer.Item second;
    public final boolean flag;
    public final ResultCallback callback;


    public SyncRunnable(ContextHolder contextHolder , ItemContainer.Item first , ItemContainer.Item second , boolean flag , ResultCallback callback) {
        this.first = first;
        this.second = second;
        this.flag  = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        ListUtils.process(first.value,second.value,flag,callback,false);
    }
}
