package unnamed;

public enum ForeverExpiry implements ResultCallback5 {
    INSTANCE;
    
    /**
     * Long.MAX_VALUE is the largest expiry possible, so the time limit is effectively unreachable.
     */
    @Override public void accept(Object c) {
        ((ExpiryControl) c).setExpiryMillis(Long.MAX_VALUE);
    }
}
