/*
 * Acts as a map key for an Api and its options. Keys built with options compare by value. A key
 * built from the Api alone is equal only to itself.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
   public final Api<O> client;
   public final O option;
   public final boolean identityOnly;
   public final int hash;

   public ApiKey(Api<O> api, O metadata) {
      this.identityOnly = false;
      this.client = api;
      this.option = metadata;
      this.hash = Arrays.hashCode(new Object[]{this.client, this.option});
   }

   /**
    * The hash comes from identityHashCode, so the key is matched only by the same instance.
    */
   public ApiKey(Api<O> api) {
      this.identityOnly = true;
      this.client = api;
      this.option = null;
      this.hash = System.identityHashCode(this);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ApiKey)) {
         return false;
      } else {
         ApiKey key = (ApiKey)obj;
         // If either key is identity-only, the result is false here; such a key is equal only
         // through the obj == this check above.
         return !this.identityOnly && !key.identityOnly ? Objects.equal(this.client, key.client) && Objects.equal(this.option, key.option) : false;
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
