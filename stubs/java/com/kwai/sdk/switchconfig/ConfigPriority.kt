// Stand-in for the switch-config SDK: the priority a config update is written at.
package com.kwai.sdk.switchconfig

enum class ConfigPriority { LOW, HIGH }
