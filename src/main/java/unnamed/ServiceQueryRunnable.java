package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceQueryRunnable implements Runnable {
    public final AtomicReference reference;
    public final String first;
    public final String second;
    public final String third;
    public final boolean flag;
    public final rn0 owner;

    public ServiceQueryRunnable(rn0 owner, AtomicReference atomicReference, String str, String str2, String str3, boolean z) {
        this.owner = owner;
        this.reference = atomicReference;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.flag = z;
    }

    @Override
    public final void run() {
        io0 io = this.owner.a_4.j();
        AtomicReference atomicReference = this.reference;
        String str = this.first;
        String str2 = this.second;
        String str3 = this.third;
        boolean z = this.flag;
        // Order: d(), q(), then a(false). The resulting zzh is passed to to0 with the caller's
        // AtomicReference, the three strings and the flag, and to0 is handed to io.a.
        io.d();
        io.q();
        zzh config = io.a(false);
        io.a(new to0(io, atomicReference, str, str2, str3, z, config));
    }
}
