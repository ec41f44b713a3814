/*
 * Builds the account name lists used in feedback, per serviceId. Each add helper appends a fixed
 * group of names to the list it is given and returns that same list, so several helpers can fill
 * one buffer in turn. getTeamAccounts starts from a Default entry, and getTeamAccountsFor starts
 * from the caller's accountId followed by the wb group. Both then append the group for the service
 * and return what ListDeduper.dedupeStrings makes of the result.
 */
package app.feedback

object TeamAccountProvider {
    fun addDefaultTeamAccounts(list: MutableList<String?>): MutableList<String?> {
        list.add("member01")
        list.add("member02")
        list.add("member03")
        list.add("member04")
        list.add("member05")
        list.add("member06")
        list.add("member07")
        list.add("member08")
        return list
    }

    fun addWbTeamAccounts(list: MutableList<String?>): MutableList<String?> {
        list.add("member09")
        list.add("member10")
        list.add("wb_member11")
        list.add("wb_member12")
        list.add("wb_member13")
        list.add("wb_member14")
        return list
    }

    fun addSecondTeamAccounts(list: MutableList<String?>): MutableList<String?> {
        list.add("member15")
        list.add("member16")
        return list
    }

    fun addThirdTeamAccounts(list: MutableList<String?>): MutableList<String?> {
        list.add("member17")
        list.add("member18")
        return list
    }

    fun addFourthTeamAccounts(list: MutableList<String?>): MutableList<String?> {
        list.add("member19")
        list.add("member20")
        list.add("member21")
        list.add("member22")
        list.add("member23")
        list.add("member24")
        list.add("member25")
        return list
    }

    fun getTeamAccounts(serviceId: Int?): List<String?> {
        val result = ArrayList<String?>().apply {
            add("Default")
        }
        // Services 1, 2 and 3 take the fourth, third and second groups, in that reversed order;
        // null or any other id uses the default group. Example: serviceId 2 gives Default,
        // member17, member18 before deduping.
        when (serviceId) {
            0 -> addDefaultTeamAccounts(result)
            1 -> addFourthTeamAccounts(result)
            2 -> addThirdTeamAccounts(result)
            3 -> addSecondTeamAccounts(result)
            else -> addDefaultTeamAccounts(result)
        }
        return ListDeduper.dedupeStrings(result)
    }

    /**
     * Example: accountId "x" with serviceId 3 gives x, the six wb names, member15, member16 before
     * deduping; the accountId always comes first.
     */
    fun getTeamAccountsFor(accountId: String, serviceId: Int?): List<String?> {
        val resultAccount = ArrayList<String?>()
        when (serviceId) {
            0 -> {
                resultAccount.add(accountId)
                addWbTeamAccounts(resultAccount)
                addDefaultTeamAccounts(resultAccount)
            }
            1 -> {
                resultAccount.add(accountId)
                addWbTeamAccounts(resultAccount)
                addFourthTeamAccounts(resultAccount)
            }
            2 -> {
                resultAccount.add(accountId)
                addWbTeamAccounts(resultAccount)
                addThirdTeamAccounts(resultAccount)
            }
            3 -> {
                resultAccount.add(accountId)
                addWbTeamAccounts(resultAccount)
                addSecondTeamAccounts(resultAccount)
            }
            else -> {
                resultAccount.add(accountId)
                addWbTeamAccounts(resultAccount)
                addDefaultTeamAccounts(resultAccount)
            }
        }
        return ListDeduper.dedupeStrings(resultAccount)
    }
}
