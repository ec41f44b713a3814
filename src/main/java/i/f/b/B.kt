package i.f.b

/**
 * The Kotlin runtime's captured-variable holder (`kotlin.jvm.internal.Ref.ObjectRef`) under its minified name: a
 * lambda class such as `app.detail.image.LoadMoreAction` takes the variables it captures as these holders.
 */
typealias B = kotlin.jvm.internal.Ref.ObjectRef<Any?>
