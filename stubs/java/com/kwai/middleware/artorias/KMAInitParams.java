// Stand-in for the relation middleware's init params (the app's subclasses add nothing).
package com.kwai.middleware.artorias;

public class KMAInitParams {
}
