package app.navigation.bottom.listeners

/**
 * 底部导航标签项接口
 * 定义所有能作为底部导航标签的组件需要实现的方法
 */
interface TabItem {
    /** 获取标签键值 */
    fun getTabKey(): String
    
    /** 设置标签当前状态 */
    fun setCurrentState(progress: Float)
    
    /** 激活标签 */
    fun activate()
    
    /** 停用标签 */
    fun deactivate()
}
