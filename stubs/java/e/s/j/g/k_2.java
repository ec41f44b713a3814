package e.s.j.g;

import java.util.Map;

/** Stands in for the analytics SDK's location provider (obfuscated name e.s.j.g.k_2): a() the last location or null, b() extra params. */
public interface k_2 {
    e.s.j.h.a_2 a();

    Map<String, String> b();
}
