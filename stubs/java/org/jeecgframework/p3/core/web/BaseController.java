package org.jeecgframework.p3.core.web;

/**
 * 替身（stand-in）：框架 p3 core 的控制器基类；本项目不调用它的任何成员。
 */
public class BaseController {
}
