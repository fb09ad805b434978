/*
 * Relays each fragment lifecycle event up the chain of parent managers before its own registered
 * entries. Every dispatch method checks fragmentManager.mParent; when there is one, it calls the
 * same method on mParent.B().o with onlyRecursive set to true, so the event climbs to the root
 * before any lower entry is reached. It then walks callbacks, taking every entry on a direct call
 * and only the recursive entries on a forwarded one. The methods differ only in the arguments they
 * pass along.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards fragment lifecycle events to the parent fragment's dispatcher. Reaching a
 * registered callback always ends in a NullPointerException.
 */
public class FragmentLifecycleDispatcher {
    /**
     * Copy-on-write, so each loop walks a fixed snapshot even if entries are added or removed
     * during dispatch.
     */
    public final CopyOnWriteArrayList<FragmentLifecycleDispatcher.CallbackEntry> callbacks
            = new CopyOnWriteArrayList<>();

    public final FragmentManager fragmentManager;

    /**
     * Pairs a registered callback with its recursive flag; events forwarded from child managers
     * reach only the entries whose flag is true.
     */
    public static final class CallbackEntry {
        public FragmentManager.l callback;
        public boolean recursive;
    }

    public FragmentLifecycleDispatcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Example: for a fragment two levels down, the root's recursive entries come first, then the
     * middle manager's recursive entries, then every entry here.
     */
    public void dispatchAttached(Fragment f, boolean onlyRecursive) {
        Context context = fragmentManager.r.c;
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            // Passing true marks the call as forwarded, and each parent forwards again, so this
            // recurses up to the root.
            parentFragmentManager.o.dispatchAttached(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            // A direct call passes false and reaches every entry; a forwarded call skips entries
            // registered without recursive.
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * The same outState reference travels up the chain, so every level sees the one Bundle.
     */
    public void dispatchSaveState(Fragment f, Bundle outState, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchSaveState(f, outState, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * savedInstanceState is passed upward as received, before this manager's entries are walked.
     */
    public void dispatchPreCreated(Fragment f, Bundle savedInstanceState,
            boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchPreCreated(f, savedInstanceState, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Same order as the others: ancestors' recursive entries come before this manager's own
     * entries.
     */
    public void dispatchStopped(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchStopped(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * This method and dispatchAttached read fragmentManager.r.c before forwarding, so a null r
     * throws before any parent is notified.
     */
    public void dispatchDestroyed(Fragment f, boolean onlyRecursive) {
        Context context = fragmentManager.r.c;
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchDestroyed(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Only the fragment travels up the chain.
     */
    public void dispatchDetached(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchDetached(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * With no parent, mParent is null and only this manager's entries are walked.
     */
    public void dispatchPreAttached(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchPreAttached(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Forwarding happens before the local loop, so the root's entries are always reached first.
     */
    public void dispatchStarted(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchStarted(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Forwarded with only the fragment, like dispatchStopped.
     */
    public void dispatchViewDestroyed(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchViewDestroyed(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Same parent-first shape; onlyRecursive is always true for every level above this one.
     */
    public void dispatchPaused(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchPaused(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Nested managers reach this one with onlyRecursive set to true.
     */
    public void dispatchResumed(Fragment f, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchResumed(f, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * The bundle is passed upward as received.
     */
    public void dispatchActivityCreated(Fragment f, Bundle savedInstanceState,
            boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchActivityCreated(f, savedInstanceState, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Same bundle forwarding as dispatchActivityCreated.
     */
    public void dispatchCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchCreated(f, savedInstanceState, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }

    /**
     * Both the view and the bundle are forwarded upward as received.
     */
    public void dispatchViewCreated(Fragment f, View v,
            Bundle savedInstanceState, boolean onlyRecursive) {
        if (fragmentManager.mParent != null) {
            FragmentManager parentFragmentManager = fragmentManager.mParent.B();
            parentFragmentManager.o.dispatchViewCreated(f, v, savedInstanceState, true);
        }

        for (CallbackEntry entry : callbacks) {
            if (!onlyRecursive || entry.recursive) {
                FragmentManager.l callback = entry.callback;
                throw null;
            }
        }
    }
}
