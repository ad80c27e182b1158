/*
 * Immutable command builder; each argument call returns a copy with one flag/value pair appended.
 */
package io.tormerix.retrofitcurlprinter

data class ShellCommand(val name: String, val arguments: List<Pair<String, String>>) {

    fun argument(name: String, value: String): ShellCommand {
        return copy(arguments = arguments + (name to value))
    }

    fun argument(arg: Pair<String, String>): ShellCommand {
        return copy(arguments = arguments + arg)
    }

    override fun toString(): String {
        var retval = name

        arguments.forEach {
            // Each pair begins with a backslash-newline, so the shell reads one command.
            retval += " \\\n${it.first} ${it.second}"
        }
        return retval
    }

}
