/*
 * STAND-IN for the PCIe kernel driver and the evaluation board's PCI side (see PCIeDriver.h).
 * The config space, the resources and the PC system buffer are modeled here; what lies behind
 * the BARs is the board design (Board.h).
 */
#include "PCIeDriver.h"
#include "Board.h"

#include <mutex>
#include <string.h>

namespace {

	const uint16_t VENDOR_ID = 0xEEEE;	// stand-in IDs, no real vendor's
	const uint16_t DEVICE_ID = 0x5303;
	const int IRQ_LINE = 11;
	const uint64_t BAR_BASE = 0xFE800000ULL;
	const uint64_t SYS_BUF_ADDR = 0x37C00000ULL;
	const uint32_t SYS_BUF_SIZE = 16 * 1024;

	std::recursive_mutex lock;
	bool attached = false;
	PCIeDriver::Resources res;
	uint32_t cfg[1024];		// 4 KB config space, in dwords
	uint8_t sysBuffer[SYS_BUF_SIZE];

	void cfgPut(uint32_t offset, uint32_t value) {
		cfg[offset / 4] = value;
	}

	bool inBAR(int bar, uint32_t offset, uint32_t len) {
		return bar >= 0 && bar < res.numBars && (uint64_t)offset + len <= res.barSize[bar];
	}

	void buildConfigSpace() {
		memset(cfg, 0, sizeof(cfg));
		cfgPut(0x00, (DEVICE_ID << 16) | VENDOR_ID);
		cfgPut(0x04, 0x00100006);	// status: capability list; command: memory space, bus master
		cfgPut(0x08, 0x11800001);	// class: other signal processing controller; revision 1
		cfgPut(0x0C, 0x00000010);	// header type 0, cache line 64 bytes
		for (int i = 0; i < res.numBars; i++) {
			cfgPut(0x10 + 4 * i, (uint32_t)res.barAddr[i]);	// 32-bit, non-prefetchable memory
		}
		cfgPut(0x2C, (0x0001 << 16) | VENDOR_ID);	// subsystem
		cfgPut(0x34, 0x40);				// capability pointer
		cfgPut(0x3C, 0x00000100 | IRQ_LINE);		// INTA
		// capability list
		cfgPut(0x40, 0x00035001);	// power management v3, next 0x50
		cfgPut(0x44, 0x00000008);	// PMCSR: D0, no soft reset
		cfgPut(0x50, 0x00807005);	// MSI, 64-bit address, 1 message, disabled, next 0x70
		cfgPut(0x70, 0x00010010);	// PCI Express v1, endpoint, last
		cfgPut(0x74, 0x00000001);	// device caps: max payload 256
		cfgPut(0x78, 0x00002810);	// device control: payload 128, read request 512
		cfgPut(0x7C, 0x00000041);	// link caps: 2.5 GT/s, x4
		cfgPut(0x80, 0x00410000);	// link status: 2.5 GT/s, x4
		// extended capabilities
		cfgPut(0x100, 0x00010001);	// advanced error reporting v1, last
		cfgPut(0x10C, 0x00062010);	// uncorrectable error severity
		cfgPut(0x114, 0x00002000);	// correctable error mask
	}
}

namespace PCIeDriver {

	bool attach() {
		std::lock_guard<std::recursive_mutex> g(lock);
		if (attached) return true;
		uint64_t addr = BAR_BASE;
		res.numBars = 0;
		for (int i = 0; i < MAX_BARS && Board::BARSize[i] != 0; i++) {
			uint32_t size = Board::BARSize[i];
			addr = (addr + size - 1) / size * size;
			res.barAddr[i] = addr;
			res.barSize[i] = size;
			res.numBars++;
			addr += size;
		}
		res.irqLine = IRQ_LINE;
		buildConfigSpace();
		// The buffer starts out holding its own word offsets, so that reads have data to show.
		for (uint32_t i = 0; i < SYS_BUF_SIZE; i += 4) {
			memcpy(sysBuffer + i, &i, 4);
		}
		attached = true;
		return true;
	}

	std::string versionStr() {
		return std::string("PCIe driver stand-in (stubs) version 1.0.0 - ") + __DATE__ + "  " + __TIME__;
	}

	const Resources &resources() {
		return res;
	}

	uint32_t readCfg32(uint32_t offset) {
		return cfg[(offset & 0xFFF) / 4];
	}

	bool readBAR(int bar, uint32_t offset, void *buf, uint32_t len) {
		std::lock_guard<std::recursive_mutex> g(lock);
		if (!inBAR(bar, offset, len)) return false;
		uint8_t *out = (uint8_t *)buf;
		uint32_t end = offset + len;
		for (uint32_t pos = offset; pos < end; ) {
			uint32_t word = pos & ~3u;
			uint32_t v = Board::read32(bar, word);
			for (; pos < end && pos < word + 4; pos++) {
				*out++ = (uint8_t)(v >> (8 * (pos - word)));
			}
		}
		return true;
	}

	bool writeBAR(int bar, uint32_t offset, const void *buf, uint32_t len) {
		std::lock_guard<std::recursive_mutex> g(lock);
		if (!inBAR(bar, offset, len)) return false;
		const uint8_t *in = (const uint8_t *)buf;
		uint32_t end = offset + len;
		for (uint32_t pos = offset; pos < end; ) {
			uint32_t word = pos & ~3u;
			uint32_t v = 0, mask = 0;
			for (; pos < end && pos < word + 4; pos++) {
				v |= (uint32_t)*in++ << (8 * (pos - word));
				mask |= 0xFFu << (8 * (pos - word));
			}
			Board::write32(bar, word, v, mask);
		}
		return true;
	}

	uint64_t sysBufAddr() {
		return SYS_BUF_ADDR;
	}

	uint32_t sysBufSize() {
		return SYS_BUF_SIZE;
	}

	void readSysBuf(uint8_t *out) {
		std::lock_guard<std::recursive_mutex> g(lock);
		memcpy(out, sysBuffer, SYS_BUF_SIZE);
	}

	void clearSysBuf() {
		std::lock_guard<std::recursive_mutex> g(lock);
		memset(sysBuffer, 0, SYS_BUF_SIZE);
	}

	uint8_t *sysBuf() {
		return sysBuffer;
	}
}
