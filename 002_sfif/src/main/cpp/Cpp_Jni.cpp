/*
 * Cpp_Jni for SFIF_UI: the natives of com.weltetec.lpa.apps.sfif.SFIF_UI, done through the PCIe
 * driver on the throughput design of the evaluation board (the SFIF traffic engine in BAR0, see
 * the design's register map) and the driver's PC system memory buffer.
 */
#include "com_weltetec_lpa_apps_sfif_SFIF_UI.h"
#include "PCIeDriver.h"
#include "PCIeInfo.h"

#include <stdio.h>
#include <string>
#include <vector>

namespace {

	const uint32_t GPIO_REG = 0x04;
	const uint32_t CTRL_REG = 0x08;
	const uint32_t MODE_REG = 0x0C;
	const uint32_t CYCLES_REG = 0x10;
	const uint32_t ICG_REG = 0x14;
	const uint32_t RD_SIZE_REG = 0x18;
	const uint32_t WR_SIZE_REG = 0x1C;
	const uint32_t NUM_RD_REG = 0x20;
	const uint32_t NUM_WR_REG = 0x24;
	const uint32_t COUNTERS_REG = 0x30;	// elapsed, Tx, Rx, write wait, last CplD, read wait
	const uint32_t FIFO_LEVEL_REG = 0x48;
	const uint32_t FIFO_DATA_REG = 0x4C;
	const uint32_t CTRL_START_CONT = 1, CTRL_START_CYCLES = 2, CTRL_STOP = 4;

	jstring str(JNIEnv *env, const std::string &s) {
		return env->NewStringUTF(s.c_str());
	}

	uint32_t readReg(uint32_t offset) {
		uint32_t v = 0;
		PCIeDriver::readBAR(0, offset, &v, 4);
		return v;
	}

	void writeReg(uint32_t offset, uint32_t v) {
		PCIeDriver::writeBAR(0, offset, &v, 4);
	}
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	// Without the board the library doesn't load, and SFIF_UI goes on in View Only mode.
	return PCIeDriver::attach() ? JNI_VERSION_1_6 : JNI_ERR;
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getVersionStr(JNIEnv *env, jobject) {
	return str(env, PCIeDriver::versionStr());
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getDrvrResourceStr(JNIEnv *env, jobject) {
	return str(env, driverResourceText());
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getExtraInfoStr(JNIEnv *env, jobject) {
	char s[128];
	snprintf(s, sizeof(s), "PC system memory buffer:\nbus address: 0x%016llX\nsize: %u bytes (0x%X)",
	         (unsigned long long)PCIeDriver::sysBufAddr(), PCIeDriver::sysBufSize(), PCIeDriver::sysBufSize());
	return str(env, s);
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getCfgRegsStr(JNIEnv *env, jobject) {
	return str(env, cfgRegsText(0x00, 0x40));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getCapRegStr(JNIEnv *env, jobject) {
	return str(env, cfgRegsText(0x40, 0x100));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getPCSysBufStr(JNIEnv *env, jobject) {
	std::vector<uint8_t> buf(PCIeDriver::sysBufSize());
	PCIeDriver::readSysBuf(buf.data());
	return str(env, hexDump(buf.data(), (uint32_t)buf.size(), 4, 0));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1clrPCSysBuf(JNIEnv *env, jobject) {
	PCIeDriver::clearSysBuf();
	return str(env, "OK");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getSFIFRxFIFOStr(JNIEnv *env, jobject) {
	// Reading the data register takes each dword out of the FIFO.
	uint32_t level = readReg(FIFO_LEVEL_REG);
	std::vector<uint8_t> data(level * 4);
	for (uint32_t i = 0; i < level; i++) {
		uint32_t v = readReg(FIFO_DATA_REG);
		for (int b = 0; b < 4; b++) {
			data[4 * i + b] = (uint8_t)(v >> (8 * b));
		}
	}
	return str(env, hexDump(data.data(), (uint32_t)data.size(), 4, 0));
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1setupSFIF(JNIEnv *env, jobject,
		jint runMode, jint trafficMode, jint cycles, jint icg, jint rdTLPSize, jint wrTLPSize,
		jint numRdTLPs, jint numWrTLPs) {
	writeReg(MODE_REG, (runMode << 4) | trafficMode);
	writeReg(CYCLES_REG, cycles);
	writeReg(ICG_REG, icg);
	writeReg(RD_SIZE_REG, rdTLPSize);
	writeReg(WR_SIZE_REG, wrTLPSize);
	writeReg(NUM_RD_REG, numRdTLPs);
	writeReg(NUM_WR_REG, numWrTLPs);
	char s[128];
	snprintf(s, sizeof(s), "SFIF setup: %u MRd of %u bytes, %u MWr of %u bytes, %u cycles, ICG %u",
	         readReg(NUM_RD_REG), readReg(RD_SIZE_REG), readReg(NUM_WR_REG), readReg(WR_SIZE_REG),
	         readReg(CYCLES_REG), readReg(ICG_REG));
	return str(env, s);
}

JNIEXPORT jint JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1getSFIFRegsArray(JNIEnv *env, jobject, jlongArray regs) {
	jlong v[6];
	for (int i = 0; i < 6; i++) {
		v[i] = readReg(COUNTERS_REG + 4 * i);
	}
	jsize n = env->GetArrayLength(regs) < 6 ? env->GetArrayLength(regs) : 6;
	env->SetLongArrayRegion(regs, 0, n, v);
	return n;
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1startSFIF(JNIEnv *env, jobject, jint mode) {
	writeReg(CTRL_REG, mode == 1 ? CTRL_START_CONT : CTRL_START_CYCLES);
	return str(env, mode == 1 ? "SFIF started: continuous" : "SFIF started: cycles");
}

JNIEXPORT jstring JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1stopSFIF(JNIEnv *env, jobject) {
	writeReg(CTRL_REG, CTRL_STOP);
	return str(env, "SFIF stopped");
}

JNIEXPORT jint JNICALL Java_com_weltetec_lpa_apps_sfif_SFIF_1UI_CPP_1testGPIOAccess(JNIEnv *env, jobject) {
	// Fixed patterns and a walking one, each written to the GPIO register and read back.
	const uint32_t fixed[] = { 0x00000000, 0xFFFFFFFF, 0x55555555, 0xAAAAAAAA };
	int errors = 0;
	for (int i = 0; i < 4 + 32; i++) {
		uint32_t v = i < 4 ? fixed[i] : 1u << (i - 4);
		writeReg(GPIO_REG, v);
		if (readReg(GPIO_REG) != v) errors++;
	}
	return errors;
}
