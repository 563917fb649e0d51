/*
 * Immutable value holding an authentication scheme, a realm and a charset, none of which may be
 * null. The public constructor defaults the charset to ISO-8859-1. withCharset returns a new
 * instance instead of changing this one. equals and hashCode both use all three fields, so they
 * stay consistent.
 */
package wellaNo;

import java.nio.charset.Charset;

import javax.annotation.Nullable;

/**
 * An authentication challenge.
 */
public final class Challenge {
	  private final String scheme;
	  private final String realm;
	  private final Charset charset;
	  
	  public Challenge(String scheme, String realm) {
		  this(scheme, realm, okhttp3.internal.Util.ISO_8859_1);
    }

	  private Challenge(String scheme, String realm, Charset charset) {
	    // Rejecting nulls here lets equals and hashCode dereference every field without further
	    // checks.
	    if (scheme == null) throw new NullPointerException(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
	    if (realm == null) throw new NullPointerException(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
	    if (charset == null) throw new NullPointerException(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
	    this.scheme = scheme;
	    this.realm = realm;
	    this.charset = charset;
	  }

	  /** Returns a challenge that's identical to this one, but with the specified charset. */
	  public Challenge withCharset(Charset charset) {
	    return new Challenge(scheme, realm, charset);
	  }

	  /** Returns the authentication scheme. */
	  public String scheme() {
	    return scheme;
	  }

	  /** Returns the protection space. */
	  public String realm() {
	    return realm;
	  }

	  /** Returns the charset of this challenge. */
	  public Charset charset() {
	    return charset;
	  }

	  @Override public boolean equals(@Nullable Object o) {
	    return o instanceof Challenge
	        && ((Challenge) o).scheme.equals(scheme)
	        && ((Challenge) o).realm.equals(realm)
	        && ((Challenge) o).charset.equals(charset);
	  }

	  @Override public int hashCode() {
	    // Starts from 29 and folds in realm, scheme and charset with multiplier 31. Equal
	    // challenges match on all three fields, so they produce the same hash.
	    int result = 29;
	    result = 31 * result + realm.hashCode();
	    result = 31 * result + scheme.hashCode();
	    result = 31 * result + charset.hashCode();
	    return result;
	  }

	  @Override public String toString() {
	    // Joins the three fields with decoded separator strings.
	    return scheme + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + realm + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + charset + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
	  }
}
