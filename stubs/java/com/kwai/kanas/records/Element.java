// Stand-in for the kanas log SDK's record of the element a page was entered from.
package com.kwai.kanas.records;

public class Element {
}
