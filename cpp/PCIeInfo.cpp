#include "PCIeInfo.h"
#include "PCIeDriver.h"

#include <stdio.h>
#include <vector>

std::string hexDump(const uint8_t *data, uint32_t len, int width, uint32_t base) {
	std::string s;
	char item[16];
	for (uint32_t i = 0; i + width <= len; i += width) {
		if (i % 16 == 0) {
			snprintf(item, sizeof(item), "%s%04X:", i ? "\n" : "", base + i);
			s += item;
		}
		uint32_t v = 0;
		for (int b = width - 1; b >= 0; b--) {
			v = (v << 8) | data[i + b];
		}
		snprintf(item, sizeof(item), " %0*X", 2 * width, v);
		s += item;
	}
	return s;
}

std::string driverResourceText() {
	const PCIeDriver::Resources &res = PCIeDriver::resources();
	std::string s;
	char line[128];
	for (int i = 0; i < res.numBars; i++) {
		snprintf(line, sizeof(line), "BAR%d: bus address 0x%08llX, size 0x%08X (%u KB), 32-bit memory\n",
		         i, (unsigned long long)res.barAddr[i], res.barSize[i], res.barSize[i] / 1024);
		s += line;
	}
	uint32_t ids = PCIeDriver::readCfg32(0);
	snprintf(line, sizeof(line), "Interrupt line: %d (INTA)\nVendor ID: 0x%04X  Device ID: 0x%04X",
	         res.irqLine, ids & 0xFFFF, ids >> 16);
	return s + line;
}

std::string cfgRegsText(uint32_t from, uint32_t to) {
	std::vector<uint8_t> regs;
	for (uint32_t off = from; off < to; off += 4) {
		uint32_t v = PCIeDriver::readCfg32(off);
		for (int b = 0; b < 4; b++) {
			regs.push_back((uint8_t)(v >> (8 * b)));
		}
	}
	return hexDump(regs.data(), (uint32_t)regs.size(), 4, from);
}
