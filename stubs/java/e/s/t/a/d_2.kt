// Stand-in for the switch-config SDK's switch entry (minified e.s.t.a.d): a switch's value and its policy type.
package e.s.t.a

class d_2(private val value: Any?, private val policyType: Int = 0) {
    fun getValue(): Any? = value
    fun getPolicyType(): Int = policyType
}
