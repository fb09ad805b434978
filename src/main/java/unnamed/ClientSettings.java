/*
 * Settings holder filled through Builder. It keeps an account, a base scope set, a map from Api to
 * b entries that carry extra scope sets, two strings and sign-in options. The constructor wraps
 * the base scopes as unmodifiable, or uses an empty set when they are null, and replaces a null
 * map with an empty one. It then stores in c the union of the base scopes and every map entry's
 * scope set.
 */
package unnamed;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Api;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final Account a;
    public final Set<Scope> c;
    public final String f;
    public final String e;
    public final Map<Api<?>, b> d;
    public final Set<Scope> b;
    public Integer h;
    public final SignInOptions g;

    public static final class Builder {
        public Account a;
        public String g;
        public ArraySet<Scope> b;
        public Map<Api<?>, b> c;
        public String f;
        public int d = 0;
        public View e;
        /**
         * Defaults to SignInOptions.DEFAULT, so build passes that value unless the caller replaces
         * it.
         */
        public SignInOptions h = SignInOptions.DEFAULT;

        public final ClientSettings build() {
            return new ClientSettings(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h);
        }
    }

    public static final class b {
        public Set<Scope> a;
    }

    public final Integer a() {
        return this.h;
    }

    public final SignInOptions b() {
        return this.g;
    }

    public ClientSettings(Account account, Set<Scope> set, Map<Api<?>, b> map, int i, View view, String str, String str2, SignInOptions signInConfig) {
        this.a = account;
        this.b = set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
        if (map == null) {
            map = Collections.emptyMap();
        }
        this.d = map;
        this.e = str;
        this.f = str2;
        this.g = signInConfig;
        // Example: base scopes {A} and map entries with {B} and {A, C} give c = {A, B, C}, since
        // the HashSet drops the duplicate A. Each entry's a must be non-null, or addAll throws
        // NullPointerException.
        Set hashSet = new HashSet(this.b);
        for (b apiScopes : this.d.values()) {
            hashSet.addAll(apiScopes.a);
        }
        this.c = Collections.unmodifiableSet(hashSet);
    }
}
