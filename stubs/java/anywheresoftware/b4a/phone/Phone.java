// Stand-in for the B4A Phone library: Shell runs a command.
package anywheresoftware.b4a.phone;

import java.util.ArrayList;
import java.util.Arrays;

public class Phone {
    /** Runs the command with these arguments, appends its output and errors, and returns its exit code. */
    public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws Exception {
        ArrayList<String> commandLine = new ArrayList<>(Arrays.asList(args));
        commandLine.add(0, command);
        Process process = new ProcessBuilder(commandLine).start();
        stdOut.append(new String(process.getInputStream().readAllBytes()));
        stdErr.append(new String(process.getErrorStream().readAllBytes()));
        return process.waitFor();
    }
}
