// Stand-in for the kanas log SDK's record of the activity a page belongs to.
package com.kwai.kanas.records;

public class ActivityPageRecord {
}
