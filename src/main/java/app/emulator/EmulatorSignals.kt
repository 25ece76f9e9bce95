package app.emulator

import java.io.File

/** Files whose presence marks an emulator (Genymotion, Andy, Nox, QEMU, x86 images). */
object EmulatorSignals {

    /** Genymotion */
    @JvmField
    val knownSignatures = arrayOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")

    /** Andy */
    @JvmField
    val extraSignatures = arrayOf("fstab.andy", "ueventd.andy.rc")

    /** Nox */
    @JvmField
    val otherSignatures = arrayOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")

    /** Driver names looked for in /proc/tty/drivers and /proc/cpuinfo. */
    @JvmField
    val procSignatures = arrayOf("goldfish")

    /** QEMU pipes */
    @JvmField
    val lateSignatures = arrayOf("/dev/socket/qemud", "/dev/qemu_pipe")

    /** x86 emulator images */
    @JvmField
    val finalSignatures = arrayOf(
        "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc",
        "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"
    )

    /** True when one of the files exists. */
    @JvmStatic
    fun anyPresent(paths: Array<String>): Boolean = paths.any { File(it).exists() }
}
