// Stand-in for the IDC (server room) SDK's default host storage (only the type is used).
package com.kuaishou.godzilla.idc;

public class KwaiDefaultIDCStorage {
}
