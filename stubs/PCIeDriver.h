/*
 * STAND-IN for the PCIe kernel driver and the FPGA evaluation board behind it, a device that
 * can't be had here. It is not the real driver: it models, in this process, what the Cpp_Jni
 * libraries use of it - attaching to the board, the driver's version string, the board's
 * resources, the board's 4 KB PCI config space, 8/16/32-bit access inside the BARs (served by
 * the board design in Board.h) and the PC system memory buffer that the board reads and writes.
 * Every call is safe from several threads at once.
 */
#ifndef PCIE_DRIVER_H
#define PCIE_DRIVER_H

#include <stdint.h>
#include <string>

namespace PCIeDriver {

	const int MAX_BARS = 2;

	struct Resources {
		int numBars;
		uint64_t barAddr[MAX_BARS];	// bus address of each BAR
		uint32_t barSize[MAX_BARS];	// bytes
		int irqLine;
	};

	// Finds the board and builds its config space; false when no board answers.
	bool attach();

	std::string versionStr();

	const Resources &resources();

	// One dword of the 4 KB config space; offset is rounded down to a dword.
	uint32_t readCfg32(uint32_t offset);

	// Copies len bytes at offset inside a BAR; false, with nothing done, when any byte lies
	// outside the BAR.
	bool readBAR(int bar, uint32_t offset, void *buf, uint32_t len);
	bool writeBAR(int bar, uint32_t offset, const void *buf, uint32_t len);

	// The PC system memory buffer (DMA buffer) given to the board.
	uint64_t sysBufAddr();
	uint32_t sysBufSize();
	void readSysBuf(uint8_t *out);	// copies the whole buffer
	void clearSysBuf();
	// For the board design only, which is called with the driver's lock held.
	uint8_t *sysBuf();
}

#endif
