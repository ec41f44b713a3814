/*
 * Empty marker class with no members or behavior.
 */
package ui.toast;

public class ConstructorTag {
}
