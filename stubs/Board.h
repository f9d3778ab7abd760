/*
 * STAND-IN: the board design behind the BARs of the evaluation board, part of the device
 * stand-in in stubs/. Each Cpp_Jni library links one design: DemoBoard.cpp (001_pcie) or
 * SFIFBoard.cpp (002_sfif). PCIeDriver calls these with its lock held.
 */
#ifndef BOARD_H
#define BOARD_H

#include <stdint.h>

namespace Board {

	// Size in bytes of BAR0 and BAR1; 0 for a BAR the design doesn't have.
	extern const uint32_t BARSize[2];

	// offset is dword aligned and inside the BAR.
	uint32_t read32(int bar, uint32_t offset);

	// Only the byte lanes set in mask (0xff per byte) are written.
	void write32(int bar, uint32_t offset, uint32_t value, uint32_t mask);
}

#endif
