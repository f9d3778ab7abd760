/*
 * STAND-IN: the evaluation board's throughput design (SFIF traffic engine) behind BAR0, part of
 * the device stand-in in stubs/ (linked into 002_sfif's Cpp_Jni).
 *   BAR0 0x00  design ID, read only
 *        0x04  GPIO register
 *        0x08  control: write bit 0 start continuous, bit 1 start cycles, bit 2 stop;
 *              reads bit 0 while the engine is busy
 *        0x0C  mode: bits 3-0 traffic mode, bits 7-4 run mode
 *        0x10  cycles, 0x14 ICG (inter-cycle gap, in ticks)
 *        0x18  MRd TLP size, 0x1C MWr TLP size (bytes), 0x20 MRd TLPs, 0x24 MWr TLPs a loop
 *        0x30  elapsed time, 0x34 Tx TLPs, 0x38 Rx TLPs, 0x3C write wait time,
 *        0x40  last CplD time, 0x44 read wait time: counters in 8 ns ticks or TLPs since the
 *              last start, read only, saturating at 0xFFFFFFFF
 *        0x48  receive FIFO level in dwords, 0x4C receive FIFO data (each read takes a dword)
 *
 * The engine's work is modeled. Each loop sends the MRd TLPs, which read the PC system buffer;
 * their completions, in pieces of at most RCB bytes, are the Rx TLPs and land in the receive
 * FIFO while it has room. Then it sends the MWr TLPs, which write a pattern into the PC system
 * buffer, and waits ICG ticks. One loop's timeline follows from the fixed costs below; a
 * continuous run does as many loops as fit in the real time it has run, a cycles run at most the
 * set number, and the counters follow from the loops done.
 */
#include "Board.h"
#include "PCIeDriver.h"

#include <algorithm>
#include <chrono>
#include <cmath>
#include <deque>

namespace {

	const uint32_t DESIGN_ID = 0x5F1F0100;

	enum {
		REG_GPIO = 0x04, REG_CTRL = 0x08, REG_MODE = 0x0C, REG_CYCLES = 0x10, REG_ICG = 0x14,
		REG_RD_SIZE = 0x18, REG_WR_SIZE = 0x1C, REG_NUM_RD = 0x20, REG_NUM_WR = 0x24,
		REG_ELAPSED = 0x30, REG_TX = 0x34, REG_RX = 0x38, REG_WR_WAIT = 0x3C, REG_LAST_CPLD = 0x40,
		REG_RD_WAIT = 0x44, REG_FIFO_LEVEL = 0x48, REG_FIFO_DATA = 0x4C
	};
	const uint32_t CTRL_START_CONT = 1, CTRL_START_CYCLES = 2, CTRL_STOP = 4;

	// Modeled costs, in ticks of the 8 ns clock
	const double TICK_NS = 8;
	const double HDR_TICKS = 3;			// a TLP header on the link
	const double LINK_BYTES_PER_TICK = 8;	// 64-bit data path
	const double RD_LATENCY = 60;		// from an MRd to its first completion
	const size_t NP_CREDITS = 8;		// MRd TLPs outstanding at once
	const double P_CREDIT_BYTES = 1024;	// posted write data the host takes in
	const double HOST_BYTES_PER_TICK = 6;	// rate at which the host drains it
	const uint32_t RCB = 64;			// largest completion
	const size_t FIFO_DWORDS = 1024;

	typedef std::chrono::steady_clock Clock;

	uint32_t regs[REG_NUM_WR / 4 + 1];	// GPIO and setup registers

	struct Loop {
		uint32_t numRd, numWr, rdSize, wrSize;
		uint64_t ticks, lastCpl, cpls, rdWait, wrWait;
	} loop;
	bool started = false;
	bool running = false;
	bool continuous = false;
	uint64_t cycleLimit = 0;
	Clock::time_point startTime, stopTime;
	std::deque<uint32_t> fifo;

	uint32_t reg(uint32_t offset) {
		return regs[offset / 4];
	}

	// The timeline of one loop, from the setup registers.
	void planLoop() {
		loop.rdSize = reg(REG_RD_SIZE);
		loop.wrSize = reg(REG_WR_SIZE);
		loop.numRd = loop.rdSize ? reg(REG_NUM_RD) : 0;
		loop.numWr = loop.wrSize ? reg(REG_NUM_WR) : 0;
		double t = 0, rxFree = 0, rdWait = 0, wrWait = 0, drainFree = 0;
		uint64_t cpls = 0;
		std::deque<double> outstanding;	// when each MRd's last completion arrives
		for (uint32_t i = 0; i < loop.numRd; i++) {
			while (!outstanding.empty() && outstanding.front() <= t) outstanding.pop_front();
			if (outstanding.size() >= NP_CREDITS) {
				rdWait += outstanding.front() - t;
				t = outstanding.front();
				outstanding.pop_front();
			}
			t += HDR_TICKS;
			double c = std::max(t + RD_LATENCY, rxFree);
			for (uint32_t done = 0; done < loop.rdSize; done += RCB, cpls++) {
				c += HDR_TICKS + std::min(RCB, loop.rdSize - done) / LINK_BYTES_PER_TICK;
			}
			rxFree = c;
			outstanding.push_back(c);
		}
		for (uint32_t i = 0; i < loop.numWr; i++) {
			double queued = std::max(0.0, drainFree - t) * HOST_BYTES_PER_TICK;
			double ready = drainFree - (P_CREDIT_BYTES - loop.wrSize) / HOST_BYTES_PER_TICK;
			if (queued + loop.wrSize > P_CREDIT_BYTES && ready > t) {
				wrWait += ready - t;
				t = ready;
			}
			t += HDR_TICKS + loop.wrSize / LINK_BYTES_PER_TICK;
			drainFree = std::max(drainFree, t) + loop.wrSize / HOST_BYTES_PER_TICK;
		}
		loop.ticks = std::max<uint64_t>(1, llround(std::max(t, rxFree) + reg(REG_ICG)));
		loop.lastCpl = llround(rxFree);
		loop.cpls = cpls;
		loop.rdWait = llround(rdWait);
		loop.wrWait = llround(wrWait);
	}

	// What one loop does to the PC system buffer and the receive FIFO.
	void moveLoopData() {
		uint8_t *buf = PCIeDriver::sysBuf();
		uint32_t size = PCIeDriver::sysBufSize();
		for (uint32_t i = 0; i < loop.numRd; i++) {
			for (uint32_t b = 0; b < loop.rdSize && fifo.size() < FIFO_DWORDS; b += 4) {
				uint32_t v = 0;
				for (uint32_t k = 0; k < 4; k++) {
					v |= (uint32_t)buf[(i * loop.rdSize + b + k) % size] << (8 * k);
				}
				fifo.push_back(v);
			}
		}
		for (uint32_t i = 0; i < loop.numWr; i++) {
			for (uint32_t b = 0; b < loop.wrSize; b += 4) {
				uint32_t v = 0xA5000000 | ((i & 0xFF) << 16) | (b / 4);
				for (uint32_t k = 0; k < 4; k++) {
					buf[(i * loop.wrSize + b + k) % size] = (uint8_t)(v >> (8 * k));
				}
			}
		}
	}

	void start(bool cont) {
		planLoop();
		started = running = true;
		continuous = cont;
		cycleLimit = reg(REG_CYCLES);
		startTime = Clock::now();
		fifo.clear();
		// The loops take microseconds, so their data moves at once. From the third loop on, a
		// loop finds the buffer as the one before left it and does the same again, so loops
		// after that change nothing but the FIFO, and nothing once it is full.
		for (uint64_t n = 0; continuous || n < cycleLimit; n++) {
			if (n >= 2 && (loop.numRd == 0 || fifo.size() >= FIFO_DWORDS)) break;
			moveLoopData();
		}
	}

	uint64_t loopsDone() {
		if (!started) return 0;
		Clock::time_point end = running ? Clock::now() : stopTime;
		uint64_t ns = std::chrono::duration_cast<std::chrono::nanoseconds>(end - startTime).count();
		uint64_t n = (uint64_t)(ns / TICK_NS) / loop.ticks;
		return continuous ? n : std::min(n, cycleLimit);
	}

	uint32_t saturate(uint64_t v) {
		return v > 0xFFFFFFFFull ? 0xFFFFFFFFu : (uint32_t)v;
	}

	uint32_t counter(uint32_t offset) {
		uint64_t n = loopsDone();
		switch (offset) {
		case REG_ELAPSED:   return saturate(n * loop.ticks);
		case REG_TX:        return saturate(n * (loop.numRd + loop.numWr));
		case REG_RX:        return saturate(n * loop.cpls);
		case REG_WR_WAIT:   return saturate(n * loop.wrWait);
		case REG_RD_WAIT:   return saturate(n * loop.rdWait);
		default:            return (n && loop.cpls) ? saturate((n - 1) * loop.ticks + loop.lastCpl) : 0;
		}
	}
}

namespace Board {

	const uint32_t BARSize[2] = { 0x1000, 0 };

	uint32_t read32(int bar, uint32_t offset) {
		if (offset == 0x00) return DESIGN_ID;
		if (offset == REG_CTRL) return (running && (continuous || loopsDone() < cycleLimit)) ? 1 : 0;
		if (offset <= REG_NUM_WR) return reg(offset);
		if (offset >= REG_ELAPSED && offset <= REG_RD_WAIT) return counter(offset);
		if (offset == REG_FIFO_LEVEL) return (uint32_t)fifo.size();
		if (offset == REG_FIFO_DATA && !fifo.empty()) {
			uint32_t v = fifo.front();
			fifo.pop_front();
			return v;
		}
		return 0;
	}

	void write32(int bar, uint32_t offset, uint32_t value, uint32_t mask) {
		uint32_t v = ((offset <= REG_NUM_WR ? reg(offset) : 0) & ~mask) | (value & mask);
		switch (offset) {
		case REG_CTRL:
			if (value & mask & CTRL_STOP) {
				if (running) stopTime = Clock::now();
				running = false;
			} else if (value & mask & (CTRL_START_CONT | CTRL_START_CYCLES)) {
				start((value & mask & CTRL_START_CONT) != 0);
			}
			break;
		case REG_GPIO:     regs[offset / 4] = v; break;
		case REG_MODE:     regs[offset / 4] = v & 0xFF; break;
		case REG_RD_SIZE:
		case REG_WR_SIZE:  regs[offset / 4] = v & 0x1FFC; break;
		case REG_CYCLES:
		case REG_ICG:
		case REG_NUM_RD:
		case REG_NUM_WR:   regs[offset / 4] = v & 0xFFFF; break;
		default: break;
		}
	}
}
