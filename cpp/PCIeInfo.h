/*
 * Routines that both Cpp_Jni libraries use: offset-labelled hex dumps and the Device Info texts
 * read through the PCIe driver.
 */
#ifndef PCIE_INFO_H
#define PCIE_INFO_H

#include <stdint.h>
#include <string>

// len bytes as items of width 1, 2 or 4 bytes (little endian), 16 bytes a line, each line
// labelled with its offset counted from base.
std::string hexDump(const uint8_t *data, uint32_t len, int width, uint32_t base);

// The board's BARs and interrupt, as the driver reports them.
std::string driverResourceText();

// Config space from offset 'from' up to but not including 'to', in dwords.
std::string cfgRegsText(uint32_t from, uint32_t to);

#endif
