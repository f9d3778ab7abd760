/*
 * STAND-IN: the evaluation board's demo design behind the BARs, part of the device stand-in in
 * stubs/ (linked into 001_pcie's Cpp_Jni). BAR0 is a register block, BAR1 the 16 KB EBR memory.
 *   BAR0 0x00  design ID, read only
 *        0x04  scratch
 *        0x08  LED 14-segment display, 16 bits (bit layout of DemoUI's Seg16)
 *        0x0C  DIP switch, 8 bits, read only; its position is the hex value of the environment
 *              variable PCIE_BOARD_DIPSW, 0 when unset
 *        0x10  counter control: bit 0 run. Going from stopped to run loads the count from the
 *              reload value; it then counts down at COUNTER_HZ and stops at 0, where bit 0
 *              reads 0 again. Writing 0 stops and holds the count.
 *        0x14  counter reload value
 *        0x18  counter value, read only
 *   The rest of BAR0 reads 0 and ignores writes.
 */
#include "Board.h"

#include <chrono>
#include <stdlib.h>
#include <string.h>

namespace {

	const uint32_t DESIGN_ID = 0x53030100;
	const uint64_t COUNTER_HZ = 1000;	// modeled counter clock, slow enough to watch
	const uint32_t EBR_SIZE = 16 * 1024;

	typedef std::chrono::steady_clock Clock;

	uint32_t scratch = 0;
	uint32_t led = 0;
	uint32_t reload = 0;
	bool counterRun = false;
	uint32_t startCount = 0;
	uint32_t heldCount = 0;
	Clock::time_point counterStart;
	uint8_t ebr[EBR_SIZE];

	uint32_t counterValue() {
		if (!counterRun) return heldCount;
		uint64_t us = std::chrono::duration_cast<std::chrono::microseconds>(Clock::now() - counterStart).count();
		uint64_t ticks = us * COUNTER_HZ / 1000000;
		return ticks >= startCount ? 0 : (uint32_t)(startCount - ticks);
	}

	bool counterRunning() {
		return counterRun && counterValue() != 0;
	}

	uint32_t dipSwitch() {
		const char *s = getenv("PCIE_BOARD_DIPSW");
		return s ? (uint32_t)strtoul(s, NULL, 16) & 0xFF : 0;
	}

	uint32_t readReg(uint32_t offset) {
		switch (offset) {
		case 0x00: return DESIGN_ID;
		case 0x04: return scratch;
		case 0x08: return led;
		case 0x0C: return dipSwitch();
		case 0x10: return counterRunning() ? 1 : 0;
		case 0x14: return reload;
		case 0x18: return counterValue();
		default:   return 0;
		}
	}

	void writeReg(uint32_t offset, uint32_t value) {
		switch (offset) {
		case 0x04: scratch = value; break;
		case 0x08: led = value & 0xFFFF; break;
		case 0x10:
			if ((value & 1) && !counterRunning()) {
				counterRun = true;
				startCount = reload;
				counterStart = Clock::now();
			} else if (!(value & 1) && counterRun) {
				heldCount = counterValue();
				counterRun = false;
			}
			break;
		case 0x14: reload = value; break;
		default: break;
		}
	}
}

namespace Board {

	const uint32_t BARSize[2] = { 0x1000, EBR_SIZE };

	uint32_t read32(int bar, uint32_t offset) {
		if (bar == 0) return readReg(offset);
		uint32_t v;
		memcpy(&v, ebr + offset, 4);
		return v;
	}

	void write32(int bar, uint32_t offset, uint32_t value, uint32_t mask) {
		uint32_t v = (read32(bar, offset) & ~mask) | (value & mask);
		if (bar == 0) {
			writeReg(offset, v);
		} else {
			memcpy(ebr + offset, &v, 4);
		}
	}
}
