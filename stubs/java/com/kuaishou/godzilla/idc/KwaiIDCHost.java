// Stand-in for the IDC (server room) SDK's host entry (only the type is used).
package com.kuaishou.godzilla.idc;

public class KwaiIDCHost {
}
