package e.s.j.h;

/** Stands in for the analytics SDK's location record (obfuscated name e.s.j.h.a_2): f latitude, g longitude. */
public class a_2 {
    public double f;
    public double g;
}
