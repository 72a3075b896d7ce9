// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Returns the value itself, unlike DataFixerUpper, whose parse takes ops and returns a
     * DataResult.
     */
    A parse(JsonElement json);
}
