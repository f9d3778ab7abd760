/*
 * Cpp_Jni for DemoUI: the natives of com.weltetec.lpa.apps.pcie.DemoUI, done through the PCIe
 * driver on the demo design of the evaluation board. BAR0 registers (see the design's map):
 * LED 14-segment display at 0x08, DIP switch at 0x0C, counter control, reload and value at
 * 0x10, 0x14 and 0x18. BAR1 is the 16 KB EBR memory.
 */
#include "com_weltetec_lpa_apps_pcie_DemoUI.h"
#include "PCIeDriver.h"
#include "PCIeInfo.h"

#include <chrono>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <string>
#include <thread>
#include <vector>

namespace {

	const int EBR_BAR = 1;
	const uint32_t LED_REG = 0x08;
	const uint32_t DIPSW_REG = 0x0C;
	const uint32_t COUNTER_CTRL_REG = 0x10;
	const uint32_t COUNTER_RELOAD_REG = 0x14;
	const uint32_t COUNTER_REG = 0x18;

	// 14-segment bits, as DemoUI's Seg16 draws them
	const uint16_t SEG_A  = 0x0003;	// top bar
	const uint16_t SEG_B  = 0x0004;	// upper right
	const uint16_t SEG_C  = 0x0008;	// lower right
	const uint16_t SEG_D  = 0x0030;	// bottom bar
	const uint16_t SEG_E  = 0x0040;	// lower left
	const uint16_t SEG_F  = 0x0080;	// upper left
	const uint16_t SEG_H  = 0x0100;	// upper-left diagonal
	const uint16_t SEG_I  = 0x0200;	// upper centre
	const uint16_t SEG_K  = 0x0400;	// upper-right diagonal
	const uint16_t SEG_G2 = 0x0800;	// right half of the middle bar
	const uint16_t SEG_L  = 0x1000;	// lower-right diagonal
	const uint16_t SEG_M  = 0x2000;	// lower centre
	const uint16_t SEG_N  = 0x4000;	// lower-left diagonal
	const uint16_t SEG_G1 = 0x8000;	// left half of the middle bar
	const uint16_t SEG_G  = SEG_G1 | SEG_G2;

	const uint16_t SEGMENTS[14] = { SEG_A, SEG_B, SEG_C, SEG_D, SEG_E, SEG_F, SEG_H, SEG_I,
	                                SEG_K, SEG_G2, SEG_L, SEG_M, SEG_N, SEG_G1 };

	struct SegChar {
		char c;
		uint16_t bits;
	};

	const SegChar SEG_CHARS[] = {
		{ ' ', 0 },
		{ '0', SEG_A | SEG_B | SEG_C | SEG_D | SEG_E | SEG_F | SEG_K | SEG_N },
		{ '1', SEG_B | SEG_C | SEG_K },
		{ '2', SEG_A | SEG_B | SEG_G | SEG_E | SEG_D },
		{ '3', SEG_A | SEG_B | SEG_G2 | SEG_C | SEG_D },
		{ '4', SEG_F | SEG_G | SEG_B | SEG_C },
		{ '5', SEG_A | SEG_F | SEG_G | SEG_C | SEG_D },
		{ '6', SEG_A | SEG_F | SEG_G | SEG_E | SEG_C | SEG_D },
		{ '7', SEG_A | SEG_B | SEG_C },
		{ '8', SEG_A | SEG_B | SEG_C | SEG_D | SEG_E | SEG_F | SEG_G },
		{ '9', SEG_A | SEG_B | SEG_C | SEG_D | SEG_F | SEG_G },
		{ 'A', SEG_A | SEG_B | SEG_C | SEG_E | SEG_F | SEG_G },
		{ 'B', SEG_A | SEG_B | SEG_C | SEG_D | SEG_I | SEG_M | SEG_G2 },
		{ 'C', SEG_A | SEG_D | SEG_E | SEG_F },
		{ 'D', SEG_A | SEG_B | SEG_C | SEG_D | SEG_I | SEG_M },
		{ 'E', SEG_A | SEG_D | SEG_E | SEG_F | SEG_G1 },
		{ 'F', SEG_A | SEG_E | SEG_F | SEG_G1 },
		{ 'G', SEG_A | SEG_C | SEG_D | SEG_E | SEG_F | SEG_G2 },
		{ 'H', SEG_B | SEG_C | SEG_E | SEG_F | SEG_G },
		{ 'I', SEG_A | SEG_D | SEG_I | SEG_M },
		{ 'J', SEG_B | SEG_C | SEG_D | SEG_E },
		{ 'K', SEG_E | SEG_F | SEG_G1 | SEG_K | SEG_L },
		{ 'L', SEG_D | SEG_E | SEG_F },
		{ 'M', SEG_B | SEG_C | SEG_E | SEG_F | SEG_H | SEG_K },
		{ 'N', SEG_B | SEG_C | SEG_E | SEG_F | SEG_H | SEG_L },
		{ 'O', SEG_A | SEG_B | SEG_C | SEG_D | SEG_E | SEG_F },
		{ 'P', SEG_A | SEG_B | SEG_E | SEG_F | SEG_G },
		{ 'Q', SEG_A | SEG_B | SEG_C | SEG_D | SEG_E | SEG_F | SEG_L },
		{ 'R', SEG_A | SEG_B | SEG_E | SEG_F | SEG_G | SEG_L },
		{ 'S', SEG_A | SEG_F | SEG_G | SEG_C | SEG_D },
		{ 'T', SEG_A | SEG_I | SEG_M },
		{ 'U', SEG_B | SEG_C | SEG_D | SEG_E | SEG_F },
		{ 'V', SEG_E | SEG_F | SEG_K | SEG_N },
		{ 'W', SEG_B | SEG_C | SEG_E | SEG_F | SEG_L | SEG_N },
		{ 'X', SEG_H | SEG_K | SEG_L | SEG_N },
		{ 'Y', SEG_H | SEG_K | SEG_M },
		{ 'Z', SEG_A | SEG_D | SEG_K | SEG_N },
		{ '-', SEG_G },
		{ '+', SEG_G | SEG_I | SEG_M },
		{ '*', SEG_G | SEG_H | SEG_I | SEG_K | SEG_L | SEG_M | SEG_N },
		{ '/', SEG_K | SEG_N },
		{ '\\', SEG_H | SEG_L },
		{ '=', SEG_G | SEG_D },
		{ '_', SEG_D },
		{ '<', SEG_K | SEG_L },
		{ '>', SEG_H | SEG_N },
		{ '(', SEG_A | SEG_D | SEG_E | SEG_F },
		{ ')', SEG_A | SEG_B | SEG_C | SEG_D },
		{ '\'', SEG_I },
		{ '"', SEG_F | SEG_I },
		{ '$', SEG_A | SEG_F | SEG_G | SEG_C | SEG_D | SEG_I | SEG_M },
		{ '?', SEG_A | SEG_B | SEG_G2 | SEG_M },
		{ ',', SEG_N },
	};

	jstring str(JNIEnv *env, const std::string &s) {
		return env->NewStringUTF(s.c_str());
	}

	std::string javaStr(JNIEnv *env, jstring js) {
		const char *c = env->GetStringUTFChars(js, NULL);
		std::string s(c);
		env->ReleaseStringUTFChars(js, c);
		return s;
	}

	uint32_t readReg(uint32_t offset, uint32_t len) {
		uint32_t v = 0;
		PCIeDriver::readBAR(0, offset, &v, len);
		return v;
	}

	void writeReg(uint32_t offset, uint32_t v, uint32_t len) {
		PCIeDriver::writeBAR(0, offset, &v, len);
	}

	std::string hexText(uint32_t v, int digits) {
		char s[16];
		snprintf(s, sizeof(s), "%0*X", digits, v);
		return s;
	}

	// A whole token of hex digits, with or without 0x, no larger than max.
	bool parseHex(const std::string &t, uint32_t max, uint32_t &v) {
		std::string s = (t.size() > 2 && t[0] == '0' && (t[1] == 'x' || t[1] == 'X')) ? t.substr(2) : t;
		if (s.empty() || s.size() > 8 || s.find_first_not_of("0123456789abcdefABCDEF") != std::string::npos) {
			return false;
		}
		unsigned long long n = strtoull(s.c_str(), NULL, 16);
		if (n > max) return false;
		v = (uint32_t)n;
		return true;
	}

	/*
	 * One command parser for the EBR and both BARs:
	 *   rb|rs|rl <hex offset> <count>        count items of 8, 16 or 32 bits as a hex dump
	 *   wb|ws|wl <hex offset> <hex values...> each value to the next item
	 * A bad command, or an access past the BAR's end, returns a text starting with "ERROR".
	 */
	std::string barCommand(int bar, const std::string &cmd) {
		std::vector<std::string> tok;
		size_t p = 0;
		while ((p = cmd.find_first_not_of(" \t,", p)) != std::string::npos) {
			size_t e = cmd.find_first_of(" \t,", p);
			tok.push_back(cmd.substr(p, e == std::string::npos ? std::string::npos : e - p));
			p = e;
		}
		const std::string kinds = "bsl";
		if (tok.size() < 3 || tok[0].size() != 2 || (tok[0][0] != 'r' && tok[0][0] != 'w')
		    || kinds.find(tok[0][1]) == std::string::npos) {
			return "ERROR: bad command: " + cmd;
		}
		int width = 1 << kinds.find(tok[0][1]);
		uint32_t offset;
		if (!parseHex(tok[1], 0xFFFFFFFFu, offset)) {
			return "ERROR: bad offset: " + tok[1];
		}
		uint64_t items;
		if (tok[0][0] == 'r') {
			char *end;
			long long n = strtoll(tok[2].c_str(), &end, 10);
			if (tok.size() != 3 || *end != '\0' || n < 1) {
				return "ERROR: bad count: " + tok[2];
			}
			items = (uint64_t)n;
		} else {
			items = tok.size() - 2;
		}
		uint32_t barSize = PCIeDriver::resources().barSize[bar];
		if (items > barSize || offset + items * width > barSize) {
			char msg[128];
			snprintf(msg, sizeof(msg), "ERROR: offset 0x%X + %llu items of %d bytes is past the end of BAR%d (size 0x%X)",
			         offset, (unsigned long long)items, width, bar, barSize);
			return msg;
		}
		std::vector<uint8_t> buf(items * width);
		if (tok[0][0] == 'r') {
			if (!PCIeDriver::readBAR(bar, offset, buf.data(), (uint32_t)buf.size())) return "ERROR: read failed";
			return hexDump(buf.data(), (uint32_t)buf.size(), width, offset);
		}
		uint32_t max = width == 4 ? 0xFFFFFFFFu : (1u << (8 * width)) - 1;
		for (uint64_t i = 0; i < items; i++) {
			uint32_t v;
			if (!parseHex(tok[2 + i], max, v)) {
				return "ERROR: bad value: " + tok[2 + i];
			}
			memcpy(&buf[i * width], &v, width);
		}
		if (!PCIeDriver::writeBAR(bar, offset, buf.data(), (uint32_t)buf.size())) return "ERROR: write failed";
		return "OK";
	}

	uint32_t ebrSize() {
		return PCIeDriver::resources().barSize[EBR_BAR];
	}

	std::string fillEBR(uint8_t value) {
		std::vector<uint8_t> buf(ebrSize(), value);
		PCIeDriver::writeBAR(EBR_BAR, 0, buf.data(), (uint32_t)buf.size());
		return "OK";
	}
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	// Without the board the library doesn't load, and DemoUI goes on in View Only mode.
	return PCIeDriver::attach() ? JNI_VERSION_1_6 : JNI_ERR;
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getVersionStr(JNIEnv *env, jobject) {
	return str(env, PCIeDriver::versionStr());
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getDrvrResourceStr(JNIEnv *env, jobject) {
	return str(env, driverResourceText());
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getCfgRegsStr(JNIEnv *env, jobject) {
	return str(env, cfgRegsText(0x00, 0x40));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getCapRegStr(JNIEnv *env, jobject) {
	return str(env, cfgRegsText(0x40, 0x100));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getExtCapRegsStr(JNIEnv *env, jobject) {
	return str(env, cfgRegsText(0x100, 0x1000));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1runEBRTest(JNIEnv *env, jobject) {
	// Fixed bytes, then each dword holding its own offset; each pattern is written to all of the
	// EBR, read back and compared.
	const int fills[] = { 0x00, 0xFF, 0x55, 0xAA, -1 };
	uint32_t size = ebrSize();
	std::vector<uint8_t> wr(size), rd(size);
	for (int fill : fills) {
		for (uint32_t i = 0; i < size; i += 4) {
			uint32_t v = fill < 0 ? i : fill * 0x01010101u;
			memcpy(&wr[i], &v, 4);
		}
		PCIeDriver::writeBAR(EBR_BAR, 0, wr.data(), size);
		PCIeDriver::readBAR(EBR_BAR, 0, rd.data(), size);
		for (uint32_t i = 0; i < size; i++) {
			if (rd[i] != wr[i]) {
				char msg[32];
				snprintf(msg, sizeof(msg), "FAILED @ 0x%04X", i);
				return str(env, msg);
			}
		}
	}
	return str(env, "PASSED");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1readEBRMem(JNIEnv *env, jobject, jstring cmd) {
	return str(env, barCommand(EBR_BAR, javaStr(env, cmd)));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1clearEBRMem(JNIEnv *env, jobject) {
	return str(env, fillEBR(0));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1fillEBRMem(JNIEnv *env, jobject, jint value) {
	return str(env, fillEBR((uint8_t)value));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1loadEBRFromFile(JNIEnv *env, jobject, jstring name) {
	std::string fname = javaStr(env, name);
	FILE *f = fopen(fname.c_str(), "rb");
	if (f == NULL) {
		return str(env, "ERROR: can't open " + fname);
	}
	std::vector<uint8_t> buf(ebrSize());
	size_t n = fread(buf.data(), 1, buf.size(), f);
	fclose(f);
	if (n == 0) {
		return str(env, "ERROR: nothing to load in " + fname);
	}
	PCIeDriver::writeBAR(EBR_BAR, 0, buf.data(), (uint32_t)n);
	return str(env, "OK");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1saveEBRToFile(JNIEnv *env, jobject, jstring name) {
	std::string fname = javaStr(env, name);
	std::vector<uint8_t> buf(ebrSize());
	PCIeDriver::readBAR(EBR_BAR, 0, buf.data(), (uint32_t)buf.size());
	FILE *f = fopen(fname.c_str(), "wb");
	if (f == NULL) {
		return str(env, "ERROR: can't write " + fname);
	}
	size_t n = fwrite(buf.data(), 1, buf.size(), f);
	if (fclose(f) != 0 || n != buf.size()) {
		return str(env, "ERROR: can't write " + fname);
	}
	return str(env, "OK");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1readBAR0Mem(JNIEnv *env, jobject, jstring cmd) {
	return str(env, barCommand(0, javaStr(env, cmd)));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1writeBAR0Mem(JNIEnv *env, jobject, jstring cmd) {
	return str(env, barCommand(0, javaStr(env, cmd)));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1readBAR1Mem(JNIEnv *env, jobject, jstring cmd) {
	return str(env, barCommand(1, javaStr(env, cmd)));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1writeBAR1Mem(JNIEnv *env, jobject, jstring cmd) {
	return str(env, barCommand(1, javaStr(env, cmd)));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1runLED16SegTest(JNIEnv *env, jobject) {
	// Each segment alone, long enough for DemoUI's 300 ms poll to show it, then all off.
	for (int i = 0; i < 14; i++) {
		writeReg(LED_REG, SEGMENTS[i], 2);
		std::this_thread::sleep_for(std::chrono::milliseconds(350));
		uint32_t v = readReg(LED_REG, 2);
		if (v != SEGMENTS[i]) {
			writeReg(LED_REG, 0, 2);
			return str(env, "FAILED at segment " + std::to_string(i) + ": wrote " + hexText(SEGMENTS[i], 4)
			                + ", read " + hexText(v, 4));
		}
	}
	writeReg(LED_REG, 0, 2);
	return str(env, "PASSED: 14 segments");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1setLED16Seg__C(JNIEnv *env, jobject, jchar letter) {
	jchar c = (letter >= 'a' && letter <= 'z') ? letter - 'a' + 'A' : letter;
	for (const SegChar &sc : SEG_CHARS) {
		if (sc.c == c) {
			writeReg(LED_REG, sc.bits, 2);
			return str(env, "OK");
		}
	}
	return str(env, "ERROR: no segment pattern for character " + std::to_string(letter));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1setLED16Seg__I(JNIEnv *env, jobject, jint segbits) {
	writeReg(LED_REG, (uint32_t)segbits & 0xFFFF, 2);
	return str(env, "OK");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getLED16Seg(JNIEnv *env, jobject) {
	return str(env, hexText(readReg(LED_REG, 2), 4));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getDIPsw(JNIEnv *env, jobject) {
	return str(env, hexText(readReg(DIPSW_REG, 1), 2));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1runCounter(JNIEnv *env, jobject, jint v) {
	writeReg(COUNTER_CTRL_REG, v ? 1 : 0, 4);
	return str(env, "OK");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1getCounter(JNIEnv *env, jobject) {
	return str(env, hexText(readReg(COUNTER_REG, 4), 8));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_pcie_DemoUI_CPP_1setReloadCount(JNIEnv *env, jobject, jint count) {
	writeReg(COUNTER_RELOAD_REG, (uint32_t)count, 4);
	return str(env, "OK");
}
