// Stand-in for the kanas log SDK's description of a page (what a page record is made from).
package com.kwai.kanas.params;

public interface AboutViewModel {
    String getName();

    String getIdentity();

    String getEventId();

    String getParams();

    String getDetails();

    int getPageType();

    int getActionType();

    CommonParams getCommonParams();
}
