package evmero.stat;

// Parameter type that tells the singleton holder's constructor apart from the no-arg one.
public class ConstructorMarker {
}
