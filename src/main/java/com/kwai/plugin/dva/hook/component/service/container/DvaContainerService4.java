package com.kwai.plugin.dva.hook.component.service.container;

import com.kwai.plugin.dva.hook.component.service.ProxyService;

/**
 * 占位Service
 */
public class DvaContainerService4 extends ProxyService {
}
