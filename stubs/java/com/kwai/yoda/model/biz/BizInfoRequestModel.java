// Stand-in for the web-view SDK's biz info version entry of its config request.
package com.kwai.yoda.model.biz;

import java.io.Serializable;

public class BizInfoRequestModel implements Serializable {
}
