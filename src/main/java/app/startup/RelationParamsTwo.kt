/*
 * KMAInitParams subclass with no overrides, passed second by RelationInitTask.
 */
package app.startup

import com.kwai.middleware.artorias.KMAInitParams

class RelationParamsTwo : KMAInitParams()
